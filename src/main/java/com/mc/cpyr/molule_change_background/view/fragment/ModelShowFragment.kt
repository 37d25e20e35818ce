/*
 * Shows a swipeable pager of model items and placeholders, and opens a preview for the selected
 * model. initView reads the source type, start position and item list from the arguments, then
 * fills a MultiItemAdapter. It positions the pager after layout and registers a page callback that
 * keeps currentPosition and the hint, start and icon views in step with the selected page. The
 * start button asks PermissionHelper for a result. On success, showPreviewFragment builds a routed
 * fragment from the shared state and adds it over the activity content.
 */
package com.mc.cpyr.molule_change_background.view.fragment

import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dn.vi.app.base.adapter.MultiItemAdapter
import com.dn.vi.app.base.app.AppContext
import com.mc.cpyr.lib_camera.adapter.ModelItemViewBinder
import com.mc.cpyr.lib_camera.adapter.PlaceholderItem
import com.mc.cpyr.lib_camera.adapter.PlaceholderItemViewBinder
import com.mc.cpyr.lib_camera.analytics.CameraAnalytics
import com.mc.cpyr.lib_camera.bean.ModelItem
import com.mc.cpyr.lib_camera.util.AppLogger
import com.mc.cpyr.lib_camera.util.PermissionHelper
import com.mc.cpyr.lib_common.base.BaseBindingFragment
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.lib_common.utils.DensityUtils
import com.mc.cpyr.molule_change_background.databinding.ModelShowBinding
import com.mc.cpyr.molule_change_background.ui.viewmodel.BackgroundViewModel

/**
 * Registers this fragment with ARouter under this path, so other modules can build it without a
 * direct class reference.
 */
@Route(path = "/change/background/model/show")
class ModelShowFragment : BaseBindingFragment<ModelShowBinding>() {

    /**
     * Created on first access with NewInstanceFactory and scoped to this fragment; handed to the
     * base class through provideViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
        BackgroundViewModel::class.java
    ) }

    // 动态数据源
    private var models: List<Any> = ArrayList()
    /**
     * Read from the arguments and passed on unchanged to the preview route.
     */
    private var sourceType: Int = 0
    /**
     * Starts as the index from the arguments and is overwritten by onPageSelected, so the start
     * button always acts on the page being shown.
     */
    private var currentPosition: Int = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ModelShowBinding {
        return ModelShowBinding.inflate(inflater, container, false)
    }

    /**
     * Passes the source type, current index, and the path and title of the item at
     * currentPosition. The cast to ModelItem relies on the start button being hidden on
     * placeholder pages. If navigation yields no Fragment, nothing is shown.
     */
    private fun showPreviewFragment() {
        val fragment = ARouter.getInstance()
            .build(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 24))
            .withInt(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 232), sourceType)
            .withInt(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 173), currentPosition)
            .withString(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 193), (models[currentPosition] as ModelItem).path())
            .withString(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 42), (models[currentPosition] as ModelItem).title())
            .navigation() as? Fragment ?: return
        
        // Adds the preview over android.R.id.content with a fade, tagged by its class name;
        // addToBackStack lets Back remove it and return to this pager.
        requireActivity().supportFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            addToBackStack(null)
            add(android.R.id.content, fragment, fragment.javaClass.simpleName)
            commit()
        }
    }

    /**
     * Built at construction, so it exists before initView registers binders on it.
     */
    private val pagerAdapter = MultiItemAdapter()

    /**
     * Arguments must be read before anything indexes models. An empty list or an out-of-range
     * index makes models[currentPosition] throw.
     */
    override fun initView() {
        binding.backButton.setOnClickListener {
            CameraAnalytics.onBackClicked()
            
            // 关闭当前Activity
            requireActivity().finish()
        }
        
        // 初始化数据
        arguments?.let { args ->
            sourceType = args.getInt(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 70))
            currentPosition = args.getInt(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 148))
            // The !! throws if the arguments carry no list under this key.
            models = args.getParcelableArrayList<Parcelable>(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 127))!!
        }
        
        // 记录接收到的数据
        AppLogger.let {
            it.logger().log(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 101) + models.size)
            it.logger().log(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 20) + currentPosition)
            it.logger().log(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 32) + sourceType)
        }
        // Sets the title for the starting page directly, because the page callback is not yet
        // registered when the first page is selected.
        binding.titleText.text = (models[currentPosition] as ModelItem).title()

        // 注册Adapter
        pagerAdapter.register(ModelItem::class, ModelItemViewBinder())
        pagerAdapter.register(PlaceholderItem::class, PlaceholderItemViewBinder())
        // Each element is drawn by whichever binder matches its class, ModelItem or
        // PlaceholderItem.
        pagerAdapter.setItems(models)

        binding.viewPager.apply {
            adapter = pagerAdapter
            // Keeps one page on each side laid out so the peeking neighbours are already drawn.
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                // Pads the inner RecyclerView by 40dp on both sides with clipToPadding off, so the
                // neighbouring pages peek in at the edges.
                setPadding(DensityUtils.dp2px(40), 0, DensityUtils.dp2px(40), 0)
                clipToPadding = false
            }

            // 1. 创建并设置 PageTransformer
            val compositePageTransformer = androidx.viewpager2.widget.CompositePageTransformer()
            // Adds a 14dp gap between adjacent pages on top of the peek padding.
            val marginPageTransformer = androidx.viewpager2.widget.MarginPageTransformer(DensityUtils.dp2px(14))
            compositePageTransformer.addTransformer(marginPageTransformer)
            setPageTransformer(compositePageTransformer)

            // Deferred until after layout so the jump to currentPosition works on a measured
            // pager. requestTransform reapplies the margin transform to the pages now visible.
            post {
                setCurrentItem(currentPosition, false)
                binding.viewPager.requestTransform()
                
                // 添加页面选择监听器
                binding.viewPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        AppLogger.logger().log(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 243) + position)
                        
                        // Stored before the type check, so a placeholder page also becomes the
                        // current position.
                        currentPosition = position
                        
                        // 根据当前页面类型，决定显示/隐藏控件
                        if (models[position] is ModelItem) {
                            // 当前位置是ModelItem
                            binding.titleText.text = (models[position] as ModelItem).title()

                            binding.hintText.visibility = View.VISIBLE
                            binding.startButton.visibility = View.VISIBLE
                            binding.iconImage.visibility = View.VISIBLE

                        } else if (models[position] is PlaceholderItem) {
                            // 当前位置是PlaceholderItem
                            AppLogger.logger().log(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 72) + position)

                            // INVISIBLE rather than GONE keeps the space of these views, so the
                            // layout does not shift while swiping.
                            binding.hintText.visibility = View.INVISIBLE
                            binding.startButton.visibility = View.INVISIBLE
                            binding.iconImage.visibility = View.INVISIBLE
                        }
                    }
                })
            }
        }

        // Logs the click, then runs the permission check before any preview is opened.
        binding.startButton.setOnClickListener {
            CameraAnalytics.onStartClicked()
            
            // 请求权限
            PermissionHelper.request(
                this,
                arrayOf<String>()
            ) { result: Boolean ->
                if (result) {
                    showPreviewFragment()
                } else {
                    // 权限被拒绝，显示提示
                    Toast.makeText(AppContext.get(), o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 129), Toast.LENGTH_SHORT).show()
                    // After the toast, starts an activity built from this intent action so the
                    // user can act on the refusal.
                    startActivity(Intent(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 198)))
                }
            }
        }
    }

    /**
     * Supplies the lazily created BackgroundViewModel to BaseBindingFragment.
     */
    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * Adds no work beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
