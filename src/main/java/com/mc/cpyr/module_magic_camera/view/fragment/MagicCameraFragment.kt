/*
 * Builds the magic-camera home screen: a header grid of four face-effect entries, a toolbar with
 * save and pro buttons, and a collapsing app bar above a ViewPager2 of TemplateListFragment pages,
 * one per tab title. onCreateView calls observeData, which keeps app-bar scrolling off until the
 * shared CameraViewModel emits face data, and which rebuilds the tabs and pages whenever tab
 * titles arrive. initView then wires the toolbar, the face grid and the hidden H5 entry.
 * selectedIndex, kept by the tab listener, tells the back-to-top button which page in itemList to
 * scroll. onResume re-subscribes to the load state to toggle the progress views and may show a tip
 * dialog depending on a usage count.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dn.vi.app.base.app.FaceProxyApp
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mc.cpyr.lib_camera.FaceType
import com.mc.cpyr.lib_camera.dialog.TipDialog
import com.mc.cpyr.lib_camera.log.CameraLog
import com.mc.cpyr.lib_camera.stat.CameraStat
import com.mc.cpyr.lib_camera.stat.UsageCounter
import com.mc.cpyr.lib_camera.util.PageClickUtils
import com.mc.cpyr.lib_camera.viewmodel.CameraViewModel
import com.mc.cpyr.lib_common.base.BaseBindingFragment
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.lib_common.base.LoadingState
import com.mc.cpyr.lib_common.base.ResetState
import com.mc.cpyr.lib_common.base.SuccessState
import com.mc.cpyr.lib_common.dialog.CommonDialog
import com.mc.cpyr.lib_common.navigation.Navigator
import com.mc.cpyr.module_magic_camera.DrawableIdConstants
import com.mc.cpyr.module_magic_camera.LayoutIdConstants
import com.mc.cpyr.module_magic_camera.ResIdConstants
import com.mc.cpyr.module_magic_camera.ViewIdConstants
import com.mc.cpyr.module_magic_camera.databinding.FragmentMagicCameraBinding
import com.mc.cpyr.module_magic_camera.model.FaceItem
import com.mc.cpyr.module_magic_camera.ui.adapter.FaceTypeAdapter
import com.vellafen.openlib.util.PageLauncher
import com.vellafen.openlib.util.onClickWithScaleAnimation
import com.tz.gg.appproxy.EventTracker
import com.tz.gg.pipe.PipeServices
import com.tz.gg.pipe.h5.H5Play
import com.alibaba.android.arouter.launcher.ARouter
import vendor.text.codec.xor.core.StringCipher
import vendor.text.codec.xor.core.StringCodec

/**
 * Registered with ARouter under this path, so other modules can reach this fragment by route
 * without a compile-time reference to the class.
 */
@Route(path = "/magic/camera/home")
class MagicCameraFragment : BaseBindingFragment<FragmentMagicCameraBinding>() {

    /**
     * Scoped to the activity with a plain NewInstanceFactory, so every fragment of that activity
     * that asks this way shares one CameraViewModel. The JvmName keeps the generated property
     * getter from clashing with getCameraViewModel() on the JVM.
     */
    @get:JvmName("lazyCameraViewModel") private val cameraViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(CameraViewModel::class.java)
    }

    private val dialog: CommonDialog by lazy { CommonDialog(this) }

    /**
     * Position of the last selected tab, set by onTabSelected. The back-to-top button uses it as
     * an index into itemList, so it must stay below itemList.size.
     */
    private var selectedIndex: Int = 0

    /**
     * Pages built by populateTabs, one per tab title and in the same order. The list is cleared on
     * every repopulate and on ResetState.
     */
    val itemList: MutableList<TemplateListFragment> by lazy { mutableListOf() }
    private lateinit var adapter: FaceTypeAdapter
    /**
     * Backing list for FaceTypeAdapter. The click handler indexes it by adapter position, so its
     * order is the grid order.
     */
    private var faceItems = mutableListOf<FaceItem>()

    private lateinit var pagerAdapter: FragmentStateAdapter

    /**
     * Wall-clock time of the last tap on a face item, in milliseconds, used to throttle taps.
     */
    private var lastClickTime: Long = 0

    private var countDownTimer: CountDownTimer? = null

    /**
     * attachToRoot is false, which leaves adding the view to the parent to the fragment machinery.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMagicCameraBinding {
        return FragmentMagicCameraBinding.inflate(inflater, container, false)
    }

    /**
     * 计数小于 2 时返回 true，此时不弹出提示
     */
    private fun shouldShowDialog(): Boolean {
        return UsageCounter.getInstance().getCount() < 2L
    }

    /**
     * 弹出提示对话框
     */
    private fun showPermissionDialog() {
        CameraLog.logger().i(StringCipher.decode(byteArrayOf(), 23))
        TipDialog().showDialog(getParentFragmentManager(), StringCodec.decode(byteArrayOf(), 136))
    }

    /**
     * Each FaceItem pairs a FaceType with its icon, its type value and a label from the string
     * codec. Because items are appended in this order, this order is also the order shown in the
     * two-column grid.
     */
    private fun addFaceItems() {
        faceItems.add(FaceItem(FaceType.BACK_CHILDHOOD, DrawableIdConstants.ic_back_childhood, FaceType.BACK_CHILDHOOD.value, StringCipher.decode(byteArrayOf(), 178)))
        faceItems.add(FaceItem(FaceType.SWAP_GENDER, DrawableIdConstants.ic_swap_gender, FaceType.SWAP_GENDER.value, StringCipher.decode(byteArrayOf(), 76)))
        faceItems.add(FaceItem(FaceType.CARTOON, DrawableIdConstants.ic_cartoon, FaceType.CARTOON.value, StringCipher.decode(byteArrayOf(), 83)))
        faceItems.add(FaceItem(FaceType.AGE_CHANGE, DrawableIdConstants.ic_age_change, FaceType.AGE_CHANGE.value, StringCipher.decode(byteArrayOf(), 174)))
    }

    /**
     * 设置顶部按钮点击事件
     */
    private fun setupToolbar() {
        binding.let {
            it.header.toolbar.setBackgroundResource(ResIdConstants.toolbar_background)
            if (isAdded) {
                (8 * resources.displayMetrics.density).toInt().let { px -> it.header.toolbar.setPadding(px, px, px, px) }
            }
            (requireActivity() as? AppCompatActivity)?.apply {
                setSupportActionBar(it.header.toolbar)
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
            it.header.saveIcon.setOnClickListener {
                CameraStat.savePageClick()
                PageLauncher.open(requireContext())
            }
            it.header.proIcon.setOnClickListener {
                CameraStat.proPageClick()
                // The activity check keeps requireContext from throwing after detach. The H5Play
                // service is looked up by name and opened only if the lookup returns one.
                if (activity != null) {
                    (PipeServices.get(StringCipher.decode(byteArrayOf(), 98)) as H5Play?)
                        ?.open(requireContext())
                }
            }
        }
    }

    private fun observeData() {
        // Scrolling stays off until the first face data arrives, so the header cannot collapse
        // over an empty page.
        disableAppBarScroll()
        // Observed with viewLifecycleOwner, so the observer goes away with the view. Each emission
        // re-enables scrolling and hands the data back to the view model.
        getCameraViewModel().faceData().observe(viewLifecycleOwner, Observer { face ->
            CameraLog.logger().i(StringCodec.decode(byteArrayOf(), 247))
            enableAppBarScroll()
            getCameraViewModel().handleFaceData(face)
        })
        // Every new list of titles rebuilds all tabs and pages through populateTabs.
        getCameraViewModel().tabTitles().observe(viewLifecycleOwner, Observer { tabs ->
            populateTabs(tabs)
        })
        binding.apply {
            // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
            // collapses. The button appears only past 1000px; for example, -1200 shows it and -800
            // hides it.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                backTopButton.visibility =
                    if (verticalOffset < -1000) View.VISIBLE else View.INVISIBLE
            })

            // Scrolls the current page to the top, then sets the behavior offset to 0 to expand
            // the app bar. Nothing happens when the bar is already expanded or before any pages
            // exist.
            backTopButton.setOnClickListener {
                val lp = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = lp.behavior as? AppBarLayout.Behavior

                behavior?.let {
                    val currentOffset = it.topAndBottomOffset

                    // 仅当前偏移量不为 0 且 itemList 不为空时执行
                    if (currentOffset != 0 && itemList.isNotEmpty()) {
                        itemList[selectedIndex].scrollToTop()
                        it.topAndBottomOffset = 0
                    }
                }

            }

            // 点击事件
            header.actionText.onClickWithScaleAnimation {
                Navigator.openActionPage()
            }
        }
    }


    /**
     * 禁用AppBarLayout滚动
     */
    private fun disableAppBarScroll() {
        // A scroll flag of 0 pins scrollLayout, so the AppBarLayout cannot collapse it.
        val scrollLayout = binding.scrollLayout
        val params = scrollLayout.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0
    }

    /**
     * 启用AppBarLayout滚动
     */
    private fun enableAppBarScroll() {
        val scrollLayout = binding.scrollLayout
        val params = scrollLayout.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
    }


    /**
     * 初始化Tab
     */
    private fun populateTabs(tabs: List<String>) {
        // Builds the page for a tab from its title and index, plus two fixed codec arguments.
        fun page(index: Int) = TemplateListFragment.newInstance(StringCipher.decode(byteArrayOf(), 1), tabs[index], StringCodec.decode(byteArrayOf(), 182), index)
        // Rebuilt on every call, so itemList matches the new titles one-to-one.
        itemList.clear()
        tabs.forEachIndexed { index, _ ->
            itemList.add(page(index))
        }
        // A new adapter is created per call. createFragment returns the prebuilt page when it
        // exists and otherwise builds one with page(position), for example after ResetState has
        // cleared itemList.
        pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = itemList.getOrElse(position, ::page)
        }
        binding.apply {
            // Keeps one page alive on each side of the current one. With saving disabled, the
            // pager keeps no saved state for the newly built pages.
            viewPager.offscreenPageLimit = 1
            viewPager.isSaveEnabled = false
            viewPager.adapter = pagerAdapter
            // The two true flags make the tabs refresh automatically when the adapter changes and
            // make a tab click scroll the pager smoothly.
            TabLayoutMediator(tabLayout, viewPager, true, true, object :
                TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    // The TextView is stored as the custom view's tag so styleTab can reach it.
                    // tab.text is set as well, because styleTab copies it back into the TextView.
                    val customView = layoutInflater.inflate(LayoutIdConstants.item_tab, null)
                    val textView = customView.findViewById<TextView>(ViewIdConstants.tab_title)
                    customView.tag = textView
                    textView.text = tabs[position]
                    tab.customView = customView
                    tab.text = tabs[position]
                }
            }).attach()

            // On selection: records the position, logs, sends a tracking event keyed by the tab
            // title, and restyles the tab. Reselecting the same tab does nothing.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    selectedIndex = tab?.position!!
                    CameraLog.logger().i(StringCodec.decode(byteArrayOf(), 46) + selectedIndex + StringCipher.decode(byteArrayOf(), 187) + tab!!.text)
                    CameraStat.tabClick()
                    EventTracker.onEvent(StringCodec.decode(byteArrayOf(), 204), mapOf(StringCipher.decode(byteArrayOf(), 209) to tab!!.text.toString()))
                    styleTab(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    styleTab(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // 初始化第一个tab的选中样式
            styleTab(tabLayout.getTabAt(0), true)
        }
    }

    /**
     * Reads the TextView from the tag set in onConfigureTab. Both states use 20dp text and differ
     * only in colour, weight and background drawable.
     */
    private fun styleTab(tab: TabLayout.Tab?, selected: Boolean) {
        val tv = tab?.customView?.tag as TextView
        if (selected) {
            tv.text = tab!!.text.toString()
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            tv.setTextColor(Color.parseColor(StringCodec.decode(byteArrayOf(), 169)))
            tv.typeface = Typeface.DEFAULT_BOLD
            tv.background = ContextCompat.getDrawable(requireContext(), DrawableIdConstants.bg_tab_selected)
        } else {
            tv.text = tab!!.text.toString()
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            tv.typeface = Typeface.DEFAULT
            tv.setTextColor(Color.parseColor(StringCodec.decode(byteArrayOf(), 10)))
            tv.background = ContextCompat.getDrawable(requireContext(), DrawableIdConstants.bg_tab_unselected)
        }
    }


    override fun initView() {
        CameraLog.logger().i(StringCodec.decode(byteArrayOf(), 156))
        CameraLog.logger().i(StringCodec.decode(byteArrayOf(), 100) + FaceProxyApp.getApp().packageName)
        // When the app's package name equals a fixed codec value, the action text and save icon
        // are hidden and the title text is replaced.
        if (FaceProxyApp.getApp().packageName == StringCipher.decode(byteArrayOf(), 208)) {
            binding.apply {
                header.actionText.visibility = View.GONE
                header.saveIcon.visibility = View.INVISIBLE
                header.titleText.text = StringCodec.decode(byteArrayOf(), 41)
            }
        }
        setupToolbar()
        addFaceItems()
        adapter = FaceTypeAdapter(faceItems)
        // Two columns, so the four face items lay out as two rows of two.
        binding.header.faceList.apply {
            adapter = this@MagicCameraFragment.adapter
            if (this@MagicCameraFragment.isAdded) {
                layoutManager =
                    GridLayoutManager(this@MagicCameraFragment.requireContext(), 2)
            }
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val currentTime = System.currentTimeMillis()
                // A tap is handled only if more than 1000ms have passed since the previous tap.
                // lastClickTime is updated on every tap, including ignored ones, so taps at T,
                // T+800 and T+1600 open the page only once.
                if (currentTime - lastClickTime > 1000) {
                    val type = faceItems[position].type
                    // The chosen type goes to PageClickUtils and to the matching stat call before
                    // ARouter opens the target route.
                    PageClickUtils.selectFaceType(type)
                    CameraLog.logger().i(StringCodec.decode(byteArrayOf(), 161) + type)
                    when (type) {
                        FaceType.CARTOON -> CameraStat.cartoonClick()
                        FaceType.SWAP_GENDER -> CameraStat.swapGenderClick()
                        FaceType.BACK_CHILDHOOD -> CameraStat.backChildhoodClick()
                        FaceType.AGE_CHANGE -> CameraStat.ageChangeClick()
                        else -> {}
                    }
                    ARouter.getInstance().build(StringCipher.decode(byteArrayOf(), 150)).navigation()
                }
                lastClickTime = currentTime
            }
        })
        binding.let {
            // 隐藏入口按钮
            it.floatLayout.h5Entry.visibility = View.GONE
            // The entry is hidden, but its click handler still records a stat and opens the H5Play
            // service, like the toolbar's pro icon.
            it.floatLayout.h5Entry.onClickWithScaleAnimation {
                CameraStat.h5EntryClick()
                activity?.run {
                    (PipeServices.get(StringCipher.decode(byteArrayOf(), 251)) as H5Play?)
                        ?.open(requireContext())
                }
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // observeData runs only after super.onCreateView has created the view, because it reads
        // binding.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        CameraLog.logger().i(StringCodec.decode(byteArrayOf(), 167))
        observeData()
        return view
    }


    override fun onResume() {
        super.onResume()
        CameraLog.logger().i(StringCodec.decode(byteArrayOf(), 131))
        // Existing observers owned by this fragment are removed first, so repeated resumes do not
        // stack them. This observer follows the fragment lifecycle rather than the view's.
        getCameraViewModel().loadState().removeObservers(this)
        // LoadingState and ResetState show the progress bar and loading text, and SuccessState
        // hides them. ResetState also empties itemList, which leaves the pager adapter to rebuild
        // pages on demand.
        getCameraViewModel().loadState().observe(this, Observer { resource ->
            when (resource) {
                is LoadingState -> {
                    CameraLog.logger().i(StringCodec.decode(byteArrayOf(), 139))
                    binding.progressBar.visibility = View.VISIBLE
                    // 显示加载文本
                    binding.loadingText.visibility = View.VISIBLE
                }

                is SuccessState -> {
                    CameraLog.logger().i(StringCodec.decode(byteArrayOf(), 130))
                    binding.progressBar.visibility = View.GONE
                    // 隐藏加载文本
                    binding.loadingText.visibility = View.GONE
                }
                is ResetState -> {
                    CameraLog.logger().i(StringCipher.decode(byteArrayOf(), 213))
                    binding.progressBar.visibility = View.VISIBLE
                    // 显示加载文本
                    binding.loadingText.visibility = View.VISIBLE

                    // 清空数据
                    itemList.clear()
                }
            }
        })
        // Returns early while the usage count is below 2. From a count of 2 onward, the tip dialog
        // is shown on every resume.
        if (shouldShowDialog()) return
        showPermissionDialog()
    }

    override fun onStop() {
        super.onStop()
        // Stops any running countdown when the fragment is no longer visible and drops the
        // reference.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Gives the base fragment the shared, activity-scoped view model.
     */
    override fun provideViewModel(): BaseViewModel {
        return getCameraViewModel()
    }

    private fun getCameraViewModel(): CameraViewModel {
        return cameraViewModel
    }
}
