/*
 * Shows background categories as swipeable pages with matching tabs. On view creation it checks
 * availability and asks the activity-shared camera view model for categories. Each list the model
 * publishes replaces the page fragments and titles, and the pager adapter and tab mediator then
 * rebuild from them. The retry button and every resume repeat the availability check, which shows
 * or hides the error layout. Each tab selection is logged and reported with the tab's text.
 */
package com.mc.cpyr.molule_change_background.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import codec.strings.bytes.decode.core.ByteStringDecoder
import codec.strings.bytes.decode.core.ByteTextDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.dn.vi.app.base.app.AppContext
import com.dn.vi.app.cm.utils.isAvailable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mc.cpyr.lib_camera.analytics.CameraAnalytics
import com.mc.cpyr.lib_camera.log.EventLogger
import com.mc.cpyr.lib_camera.viewmodel.CameraViewModel
import com.mc.cpyr.lib_common.base.BaseBindingFragment
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.molule_change_background.databinding.FragmentBgMainBinding
import com.vellafen.openlib.ext.onSingleClick as onClick

import com.tz.gg.appproxy.trackEvent

@Route(path = "/change/background/bg")
class BgMainFragment : BaseBindingFragment<FragmentBgMainBinding>() {

    /**
     * Scoped to the activity, so fragments in the same activity that use this provider get the
     * same instance. NewInstanceFactory needs the view model to have a no-argument constructor.
     */
    private val cameraViewModel: CameraViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[CameraViewModel::class.java]
    }

    /**
     * Kept index-aligned with titles. The adapter counts pages by titles.size but builds each page
     * from this list.
     */
    val fragments: MutableList<BgCategoryFragment> by lazy {
        mutableListOf()
    }

    val titles: MutableList<String> by lazy {
        mutableListOf()
    }

    /**
     * Needs binding to exist, so it runs after the super call in onCreateView. A load is requested
     * only when the availability check passes; otherwise the error layout stays visible until
     * retry succeeds.
     */
    private fun setupListeners() {

        if (checkAvailable()) {
            cameraViewModel.loadCategories()
        }

        binding.includeRetry.btnRetry.onClick {
            if (checkAvailable()) {
                cameraViewModel.loadCategories()
            }
        }

        cameraViewModel.categories.observe(viewLifecycleOwner) {
            updateTabs(it)
        }
    }

    /**
     * Replaces both lists wholesale, so each new category list yields fresh fragment objects with
     * new identity-based ids. An empty list leaves zero pages.
     */
    private fun updateTabs(category: List<String>) {
        fragments.clear()
        titles.clear()
        category.forEach {
            titles.add(it)
            fragments.add(BgCategoryFragment.newInstance(ByteTextDecoder.decode(byteArrayOf(), 64), it))
        }
        // The mediator was attached with auto-refresh on, so this change also regenerates the tabs
        // from titles.
        binding.viewPager.adapter?.notifyDataSetChanged()
    }


    // Hides the error layout when available; otherwise shows it together with a toast.
    private fun checkAvailable(): Boolean =
        if (isAvailable(requireContext())) {
            binding.layoutError.visibility = View.GONE
            true
        } else {
            binding.layoutError.visibility = View.VISIBLE
            Toast.makeText(
                AppContext.getContext(),
                ByteTextDecoder.decode(
                    byteArrayOf(),
                    242
                ),
                Toast.LENGTH_SHORT
            ).show()
            false
        }

    private fun setupViewPager() {
        val adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = fragments[position]

            override fun getItemCount(): Int = titles.size

            // Ids come from the fragment object's identity. Pages from a replaced list therefore
            // no longer match containsItem, and the adapter drops them instead of reusing them.
            override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

            override fun containsItem(itemId: Long): Boolean = fragments.any { System.identityHashCode(it).toLong() == itemId }
        }

        binding.viewPager.apply {
            // Keeps up to two pages on each side of the current one alive.
            offscreenPageLimit = 2
            isSaveEnabled = false
            setAdapter(adapter)
        }
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            true
        ) { tab, position ->
            tab.text = this.titles[position]
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                EventLogger.getInstance()
                    .log(
                        ByteTextDecoder.decode(byteArrayOf(), 73) +
                                tab?.position + ByteTextDecoder.decode(byteArrayOf(), 55) +
                                tab?.text
                    )
                CameraAnalytics.ClickTracker.reset()
                // Reports only when a tab is present, sending its text under a single decoded key.
                // The click tracker is reset before this on every selection, even a null one.
                tab?.let {
                    trackEvent(
                        ByteStringDecoder.decode(
                            byteArrayOf(),
                            208
                        ),
                        mapOf(
                            ByteStringDecoder.decode(
                                byteArrayOf(),
                                31
                            ) to "${it.text}"
                        )
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
    }


    override fun initView() {
        setupViewPager()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.title =
            ByteStringDecoder.decode(byteArrayOf(), 193)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupListeners()
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the error layout follows availability changes made while paused.
        // It does not reload categories by itself.
        checkAvailable()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBgMainBinding = FragmentBgMainBinding.inflate(inflater, container, false)

    /**
     * Hands the activity-scoped model to the base class.
     */
    override fun provideViewModel(): BaseViewModel = cameraViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
