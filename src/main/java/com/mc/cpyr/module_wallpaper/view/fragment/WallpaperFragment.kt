/*
 * Hosts a tabbed wallpaper screen: a ViewPager2 of WallpaperListFragment pages whose tab titles
 * come from the activity-scoped WallpaperViewModel. onCreateView starts observing the view model's
 * result and pages LiveData, and each new list of titles rebuilds the fragment list, pager adapter
 * and TabLayout wiring through setupPages. onResume re-attaches the loading-event observer and
 * checks connectivity. That check either reveals the tabs and pager or swaps in the no-network
 * layout and clears the cached pages. The retry button reuses the same check and asks the view
 * model to retry only when it passes.
 */
package com.mc.cpyr.module_wallpaper.view.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.dn.vi.app.base.app.AppContextHolder
import com.dn.vi.app.cm.net.NetworkUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mc.cpyr.lib_camera.analytics.CameraAnalytics
import com.mc.cpyr.lib_camera.log.AppLogger
import com.mc.cpyr.lib_common.base.BaseBindingFragment
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.lib_common.base.Loaded
import com.mc.cpyr.lib_common.base.LoadFailed
import com.mc.cpyr.lib_common.base.Loading
import com.mc.cpyr.module_wallpaper.databinding.WallpaperBinding
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperViewModel
import com.vellafen.openlib.ext.onSingleClick as clickNoRepeat
import com.tz.gg.appproxy.trackEvent as reportEvent
import protect.strings.runtime.codec.impl.PrimaryStringDecoder
import protect.strings.runtime.codec.impl.SecondaryStringDecoder

/**
 * 壁纸主 Fragment
 */
@Route(path = "/wallpaper/main")
class WallpaperFragment : BaseBindingFragment<WallpaperBinding>() {

    /**
     * Scoped to the activity rather than the fragment, so the instance outlives this fragment's
     * view and is shared with anything else in the activity that obtains WallpaperViewModel this
     * way.
     */
    private val viewModel: WallpaperViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(WallpaperViewModel::class.java) }
    /**
     * Cache of page fragments that setupPages rebuilds and showContentOrEmpty empties when
     * offline; the adapter creates a page itself when a position is missing here.
     */
    private val fragmentList: MutableList<WallpaperListFragment> by lazy { ArrayList<WallpaperListFragment>() }
    fun getFragments(): MutableList<WallpaperListFragment> = fragmentList

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperBinding {
        return WallpaperBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Track page view
        CameraAnalytics.ClickTracker.trackPageView()

        binding.retry.retryButton.clickNoRepeat {
            // Retry fires only when showContentOrEmpty reports a connection; otherwise that same
            // call has already switched to the no-network layout.
            if (showContentOrEmpty()) viewModel.retry()
        }
    }

    override fun setTitle(title: String) {
        // Wallpaper fragment does not use title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        AppLogger.EventLogger.getInstance().log(SecondaryStringDecoder.decode(byteArrayOf(), 196))

        // Both observers use viewLifecycleOwner, so they are dropped with the view and registered
        // again on the next onCreateView.
        observeViewModel()

        return view
    }

    override fun onResume() {
        super.onResume()

        // onResume runs on every return to the foreground, and observing with this as owner would
        // otherwise add one more events observer each time; removing first keeps exactly one.
        viewModel.events.removeObservers(this)
        viewModel.events.observe(this) { event ->
            when (event) {
                is Loading -> {
                    AppLogger.EventLogger.getInstance().log(PrimaryStringDecoder.decode(byteArrayOf(), 128))
                    // Loading shows both progressBar and emptyText, while Loaded and LoadFailed
                    // both hide them, so a failure gets no separate UI here.
                    showLoading()
                }
                is Loaded -> {
                    AppLogger.EventLogger.getInstance().log(PrimaryStringDecoder.decode(byteArrayOf(), 250))
                    hideLoading()
                }
                is LoadFailed -> {
                    AppLogger.EventLogger.getInstance().log(PrimaryStringDecoder.decode(byteArrayOf(), 72))
                    hideLoading()
                }
            }
        }

        // 根据网络状态显示内容或无网络页
        showContentOrEmpty()

        AppLogger.EventLogger.getInstance().log(SecondaryStringDecoder.decode(byteArrayOf(), 172))
    }

    private fun observeViewModel() {
        // 观察完整数据更新
        viewModel.result.observe(viewLifecycleOwner) { data ->
            viewModel.handleResult(data)
        }

        // 观察页面列表
        viewModel.pages.observe(viewLifecycleOwner) { tabTitles ->
            AppLogger.EventLogger.getInstance().log(SecondaryStringDecoder.decode(byteArrayOf(), 16))
            setupPages(tabTitles)
        }
    }

    private fun setupPages(tabTitles: List<String>) {
        // Local helper so the initial list and the adapter's fallback build pages the same way,
        // differing only by tab title.
        fun page(tab: String) = WallpaperListFragment.newInstance(PrimaryStringDecoder.decode(byteArrayOf(), 219), tab)
        // Clearing before refilling keeps one fragment per title in title order, so the list index
        // equals the pager position: for titles [A, B, C], position 1 maps to the page for B.
        getFragments().clear()

        tabTitles.forEach { tab ->
            getFragments().add(page(tab))
        }

        val pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTitles.size
            override fun createFragment(position: Int): Fragment {
                // getOrElse covers a fragmentList emptied by showContentOrEmpty after the adapter
                // was set, creating a fresh page for that title.
                return getFragments().getOrElse(position) { page(tabTitles[position]) }
            }
        }

        // Keeps one page on each side of the current one created.
        binding.viewPager.offscreenPageLimit = 1
        // With saving disabled, the pager does not restore adapter state from a saved instance, so
        // pages come only from this adapter.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = pagerAdapter

        // Clearing first stops repeated setupPages calls from stacking tracking and style
        // listeners on the same TabLayout.
        binding.tabLayout.clearOnTabSelectedListeners()
        // The two true flags are autoRefresh, which rebuilds tabs when the adapter's data changes,
        // and smoothScroll, which animates the pager when a tab is tapped.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.text = tabTitles[position]
            }
        }).attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                AppLogger.EventLogger.getInstance().log(PrimaryStringDecoder.decode(byteArrayOf(), 69) + tab?.position + PrimaryStringDecoder.decode(byteArrayOf(), 203) + tab?.text.toString())
                // Track tab selection
                CameraAnalytics.ClickTracker.trackTabSelected()
                // Report the tab click with its title
                tab?.let {
                    reportEvent(SecondaryStringDecoder.decode(byteArrayOf(), 12), mapOf(SecondaryStringDecoder.decode(byteArrayOf(), 99) to it.text.toString()))
                }
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // The first tab is already selected when the mediator creates the tabs, before this
        // listener exists, so it gets the selected style directly.
        updateTabStyle(binding.tabLayout.getTabAt(0), true)
    }

    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        // The custom view is inflated once per tab and then reused; later calls only restyle its
        // tabId TextView.
        if (tab?.customView == null) {
            tab?.setCustomView(com.mc.cpyr.module_wallpaper.R.layout.wallpaper_tab_item)
        }
        val tvName = tab?.customView?.findViewById<TextView>(com.mc.cpyr.module_wallpaper.R.id.tabId)

        // Both states copy the tab title into the custom view at 20dip; only weight and colour
        // differ, bold app_color_000000 when selected and regular app_color_9b9b9b otherwise.
        if (isSelected) {
            tvName?.run {
                text = tab?.text.toString()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                setTextColor(this@WallpaperFragment.context?.resources?.getColor(com.mc.cpyr.module_wallpaper.R.color.app_color_000000)!!)
                typeface = Typeface.DEFAULT_BOLD
            }
        } else {
            tvName?.run {
                text = tab?.text.toString()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                typeface = Typeface.DEFAULT
                setTextColor(this@WallpaperFragment.context?.resources?.getColor(com.mc.cpyr.module_wallpaper.R.color.app_color_9b9b9b)!!)
            }
        }
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showContentOrEmpty(): Boolean {
        // isAdded is checked first, so requireContext is reached only while the fragment is
        // attached; a detached fragment takes the offline branch.
        if (isAdded && NetworkUtils.isConnected(requireContext())) {
            binding.noNetworkLayout.visibility = View.GONE
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
            return true
        } else {
            hideLoading()
            binding.noNetworkLayout.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            // Dropping cached pages makes the adapter's getOrElse fallback create new ones once
            // content is shown again.
            getFragments().clear()
            Toast.makeText(AppContextHolder.getContext(), PrimaryStringDecoder.decode(byteArrayOf(), 159), Toast.LENGTH_SHORT).show()
            return false
        }
    }

    /**
     * Gives the base class the same activity-scoped view model this fragment observes.
     */
    override fun provideViewModel(): BaseViewModel = viewModel
}
