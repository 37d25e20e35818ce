/*
 * Shows a full-screen, vertically paged list of wallpapers passed in through the fragment
 * arguments. The selected page is previewed either as a Glide-loaded image or as a video played by
 * one shared player. initData reads the start index and list, registers the item binders, builds
 * the pager and wires the main button. Every page change rewrites currentPosition, and every type
 * check, download and load step reads it. The button works in two stages: applyWallpaper confirms,
 * unlocks and downloads, and handleBtnTextIsUse then opens an image dialog or hands the downloaded
 * video to the system live-wallpaper flow.
 */
package com.mc.cpyr.module_wallpaper.view.fragment

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.dn.vi.app.base.adapter.TypedListAdapter
import com.dn.vi.app.base.app.AppContextHolder
import com.dn.vi.app.base.app.ScreenInfo
import com.mc.cpyr.lib_camera.FileDirs
import com.mc.cpyr.lib_camera.analytics.WallpaperAnalytics
import com.mc.cpyr.lib_camera.binder.ExtraItem
import com.mc.cpyr.lib_camera.binder.ExtraItemBinder
import com.mc.cpyr.lib_camera.binder.WallpaperItemBinder
import com.mc.cpyr.lib_camera.data.WallpaperItem
import com.mc.cpyr.lib_camera.dialog.ApplyConfirmDialog
import com.mc.cpyr.lib_camera.dialog.WallpaperAppliedDialog
import com.mc.cpyr.lib_camera.util.DownloadHelper
import com.mc.cpyr.lib_camera.util.EventLogger
import com.mc.cpyr.lib_camera.widget.FingerGuideLayout
import com.mc.cpyr.lib_common.base.BaseBindingFragment
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.lib_common.dialog.DialogHelper
import com.mc.cpyr.lib_common.utils.DensityUtils.dp2px as dpToPx
import com.mc.cpyr.module_player.AmazingVideoPlayer
import com.mc.cpyr.module_player.PlayState
import com.mc.cpyr.module_player.PlayerStatus
import com.mc.cpyr.module_wallpaper.R
import com.mc.cpyr.module_wallpaper.databinding.FragmentWallpaperDetailBinding
import com.mc.cpyr.module_wallpaper.dialog.ImageWallpaperDialog
import com.mc.cpyr.module_wallpaper.view.widget.OnViewPagerListener
import com.mc.cpyr.module_wallpaper.view.widget.ViewPagerLayoutManager
import com.mc.cpyr.module_wallpaper.view.widget.WallpaperInfoPopupWindow
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperViewModel
import com.vellafen.openlib.ext.onSingleClick
import com.vellafen.openlib.ui.unlock.UnlockHelper
import com.tencent.mmkv.MMKV
import com.tz.gg.appproxy.ProxyConfig

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import live.wallpaper.service.VideoLiveWallpaperService

/**
 * Registered with ARouter under the wallpaper detail route path.
 */
@Route(path = "/wallpaper/detail")
class WallpaperDetailFragment : BaseBindingFragment<FragmentWallpaperDetailBinding>() {

    /**
     * Flipped on each tap of a wallpaper page; when true the info group is shown and the set
     * button is hidden.
     */
    private var uiVisible: Boolean = false
    private var infoPopupWindow: WallpaperInfoPopupWindow? = null
    private var layoutManager: ViewPagerLayoutManager? = null
    /**
     * Written only by the video download callback in applyWallpaper, and read by
     * handleBtnTextIsUse to allow the live-wallpaper step.
     */
    private var wallpaperChecked: Boolean = false
    private val adapter: TypedListAdapter = TypedListAdapter()
    /**
     * Stays -1 until initData reads the argument, so every helper that indexes dataList with it
     * must run after that.
     */
    private var currentPosition: Int = -1
    /**
     * Mixes WallpaperItem and ExtraItem entries, so each access checks the element type with is
     * before casting.
     */
    private var dataList: List<Any> = ArrayList()
    /**
     * Used only for the one-time finger guide flag in showFingerGuideOnce.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()

    private val dialog by lazy { DialogHelper(this) }

    /**
     * A single player serves every page; it is lazy because requireContext needs the fragment to
     * be attached.
     */
    private val videoPlayer: AmazingVideoPlayer by lazy {
        AmazingVideoPlayer(requireContext(), this)
    }

    /**
     * Scoped to the activity, so the bitmap posted by downImageFile is visible to anything that
     * gets this view model from the same activity.
     */
    private val viewModel: WallpaperViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(WallpaperViewModel::class.java)
    }

    /**
     * Writes to binding views, so it needs the binding to be created already; the arguments must
     * be read first because the rest of the setup indexes dataList with currentPosition.
     */
    override fun initData() {
        super.initData()
        arguments?.let {
            currentPosition = it.getInt(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 151))
            // The list is required: if the argument is missing, the null assertion fails here
            // rather than later.
            dataList = it.getParcelableArrayList<Parcelable>(
                o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 123)
            )!!
        }

        EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 225) + dataList.size)
        EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 120) + currentPosition)

        // Assumes the start position points at a WallpaperItem; an ExtraItem there would fail this
        // cast.
        binding.tvTitle.text = (dataList[currentPosition] as WallpaperItem).title

        // Example: the first tap turns uiVisible from false to true, showing groupInfo and
        // removing the button; the second tap restores the button.
        val clickListener = object : WallpaperItemBinder.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                uiVisible = !uiVisible
                if (uiVisible) {
                    binding.groupInfo.visibility = View.VISIBLE
                    binding.btnSetWallpaper.visibility = View.GONE
                } else {
                    binding.groupInfo.visibility = View.GONE
                    binding.btnSetWallpaper.visibility = View.VISIBLE
                }
            }
        }

        adapter.register(WallpaperItem::class, WallpaperItemBinder(clickListener))

        // ExtraItem entries get their own binder, which receives this fragment and a fixed string.
        adapter.register(
            ExtraItem::class,
            ExtraItemBinder(this, o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 153))
        )

        // Items are set before initRecyclerView so that onInitComplete can already find the start
        // entry.
        adapter.setItems(dataList)

        initRecyclerView()

        // Gives the button its initial label and play icon before the user can press it.
        updatePlayImage()

        // The button's current content picks the stage: when it matches the stored string the
        // wallpaper is actually set, otherwise the confirm, unlock and download stage runs.
        binding.btnSetWallpaper.onSingleClick {
            if (binding.btnSetWallpaper.defaultContent
                == o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 226)) {
                handleBtnTextIsUse()
            } else {
                applyWallpaper()
            }
        }
    }

    /**
     * For an image item this only opens ImageWallpaperDialog. For a video item it needs a
     * successful download, clears the current wallpaper, and then shows a toast if this app's live
     * wallpaper is still active, or else asks the system to switch to VideoLiveWallpaperService.
     */
    private fun handleBtnTextIsUse() {
        WallpaperAnalytics.reportSetWallpaperClick()
        WallpaperAnalytics.reportPreviewUse()

        if (isCurrentItemImage()) {
            ImageWallpaperDialog.newInstance().show(
                parentFragmentManager,
                o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 191)
            )
        } else if (isCurrentItemVideo()) {
            // False until DownloadHelper.downloadVideo reports success, so pressing too early only
            // shows the toast below.
            if (wallpaperChecked) {
                EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 179))
                // The wallpaper is cleared before the check, so isLiveWallpaperActive sees the
                // state after clearing.
                WallpaperManager.getInstance(requireContext()).clearWallpaper()
                if (isLiveWallpaperActive(requireContext())) {
                    Toast.makeText(
                        AppContextHolder.getAppContext(),
                        o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 85),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 254))
                    // The intent carries the service component as an extra, so the activity it
                    // starts knows which live wallpaper to apply.
                    val intent = Intent().apply {
                        setAction(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 244))
                        putExtra(
                            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 15),
                            ComponentName(requireContext(), VideoLiveWallpaperService::class.java)
                        )
                    }
                    // The listener is registered before startActivity so it is already in place
                    // when the service reports that the wallpaper was set.
                    VideoLiveWallpaperService.setOnWallpaperSetListener(object : VideoLiveWallpaperService.OnWallpaperSetListener {
                        override fun onWallpaperSet() {
                            EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 216))
                            WallpaperAnalytics.reportLiveWallpaperSet()
                            // Waits 500 ms on the UI scope before showing the applied dialog,
                            // which appears on top of whatever screen is showing after the system
                            // screen returns.
                            uiScope.launch {
                                delay(500)
                                dialog.show(
                                    WallpaperAppliedDialog(),
                                    parentFragmentManager,
                                    o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 40)
                                ) { }
                            }
                        }
                    })
                    startActivity(intent)
                }
            } else {
                Toast.makeText(
                    AppContextHolder.getAppContext(),
                    o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 52),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * The download runs on the IO dispatcher, so the result is delivered with postValue rather
     * than setValue.
     */
    private fun downImageFile() {
        uiScope.launch(Dispatchers.IO) {
            val bitmap = DownloadHelper.downloadBitmap((dataList[currentPosition] as WallpaperItem).url)
            viewModel.wallpaperBitmap.postValue(bitmap)
        }
    }

    /**
     * True only when the current entry is a WallpaperItem whose type equals the stored video type
     * string.
     */
    private fun isCurrentItemVideo(): Boolean {
        return dataList[currentPosition] is WallpaperItem
                && (dataList[currentPosition] as WallpaperItem).type ==
                o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 118)
    }

    /**
     * Shows the confirm dialog and, in the same call, starts the download for the current item.
     * The download therefore runs while the user is still answering and unlocking, and does not
     * depend on the answer.
     */
    private fun applyWallpaper() {
        WallpaperAnalytics.reportApplyClick()
        dialog.show(
            ApplyConfirmDialog(),
            childFragmentManager,
            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 55)
        ) { checked ->
            if (checked == DialogInterface.BUTTON_POSITIVE) {
                // The label change happens only in the unlock callback, so the button moves to the
                // second stage only after unlocking finishes.
                runAfterUnlock(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 225)) {
                    WallpaperAnalytics.reportApplyConfirmed()
                    binding.btnSetWallpaper.setContentText(
                        o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 231)
                    )
                    // The play icon is hidden and the item is marked as applied; onPageSelected
                    // reads isApplied to restore this label when the user comes back to the page.
                    binding.btnSetWallpaper.setPlayImgVisible(false)
                    (dataList[currentPosition] as WallpaperItem).isApplied = true
                }
            }
        }

        if (isCurrentItemImage()) {
            // 下载图片
            downImageFile()
        } else if (isCurrentItemVideo()) {
            // 下载视频
            val videoDir = FileDirs.videoDir()
            EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 217) + videoDir)
            val item = dataList[currentPosition] as WallpaperItem
            // Only the success flag is kept; the downloaded file is not handled here.
            DownloadHelper.downloadVideo(item.url, videoDir) { _, success ->
                wallpaperChecked = success
            }
        }
    }

    /**
     * Runs action as the onFinish callback of UnlockHelper, shown in the child fragment manager
     * under the given scene name.
     */
    private fun runAfterUnlock(scene: String, action: () -> Unit) {
        UnlockHelper.show(scene, childFragmentManager, onFinish = action)
    }

    /**
     * The play icon is shown in both branches; only the label depends on ProxyConfig.isSwitchOn.
     */
    private fun updatePlayImage() {
        if (ProxyConfig.isSwitchOn()) {
            binding.btnSetWallpaper.setContentText(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 113))
            binding.btnSetWallpaper.setPlayImgVisible(true)
        } else {
            binding.btnSetWallpaper.setContentText(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 175))
            binding.btnSetWallpaper.setPlayImgVisible(true)
        }
    }

    /**
     * Builds the paged RecyclerView and connects page events to the button, the title and the
     * shared player.
     */
    private fun initRecyclerView() {
        layoutManager = ViewPagerLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        // The orientation is set after the manager is attached, making paging vertical.
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        layoutManager!!.setOnPageSelectedListener(object : OnViewPagerListener {
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 35) + position)
                // currentPosition is updated first, because showPage and the type checks inside
                // loadPage read it and not the position argument.
                currentPosition = position
                if (dataList[position] is WallpaperItem) {
                    binding.btnSetWallpaper.visibility = View.VISIBLE
                    showPage(position)

                    val item = dataList[position] as WallpaperItem
                    binding.tvTitle.text = item.title

                    // Applied items keep the applied label and no play icon; other items get the
                    // default label from updatePlayImage.
                    if (item.isApplied) {
                        binding.btnSetWallpaper.setContentText(
                            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 101)
                        )
                        binding.btnSetWallpaper.setPlayImgVisible(false)
                    } else {
                        updatePlayImage()
                    }
                } else {
                    // INVISIBLE keeps the button's space in the layout, and the player is stopped
                    // so audio does not continue on an extra page.
                    binding.btnSetWallpaper.visibility = View.INVISIBLE
                    videoPlayer.stop()
                }
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 246) + position)
            }

            // Waits for the next global layout before scrolling to the start page, because before
            // that findViewByPosition in loadPage could find no view.
            override fun onInitComplete() {
                EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 184))
                if (dataList[currentPosition] is WallpaperItem) {
                    binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                binding.recyclerView.scrollToPosition(currentPosition)
                                EventLogger.logger().d(
                                    o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 67) + currentPosition
                                )

                                showPage(currentPosition)
                                //移除window监听变化的回调
                                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }
                    )
                }
            }
        })
    }

    /**
     * Currently just forwards to loadPage.
     */
    private fun showPage(position: Int) {
        loadPage(position)
    }

    /**
     * 加载当前页
     */
    private fun loadPage(position: Int) {
        // If the row is not laid out yet, findViewByPosition returns null and only a log line is
        // written.
        EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 17) + position)
        if (layoutManager!!.findViewByPosition(position) != null) {
            val v = layoutManager!!.findViewByPosition(position)
            if (v != null) {
                val rlItem = v.findViewById<ViewGroup>(R.id.item_page_root)
                EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 97))
                val imgPage = rlItem.findViewById<ImageView>(R.id.img_page)
                // This local FrameLayout shadows the player field, which is why the player is
                // called through this.videoPlayer.
                val videoPlayer = rlItem.findViewById<FrameLayout>(R.id.video_player)
                // The type checks use currentPosition, not position; both callers make them equal
                // before calling, either onPageSelected after its assignment or onGlobalLayout
                // passing currentPosition.
                if (isCurrentItemImage()) {
                    EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 165))
                    imgPage.visibility = View.VISIBLE
                    // Stopping the shared player keeps the previous page's video from playing
                    // behind an image page.
                    this.videoPlayer.stop()
                    Glide.with(imgPage)
                        .load((dataList[position] as WallpaperItem).url)
                        .override(ScreenInfo.screenWidth(), ScreenInfo.screenHeight())
                        .into(imgPage)
                } else if (isCurrentItemVideo()) {
                    EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 254))
                    this.videoPlayer.loadVideo(
                        videoPlayer,
                        (dataList[position] as WallpaperItem).url
                    ) { statusData ->
                        statusData.observe(this@WallpaperDetailFragment, object : Observer<PlayerStatus> {
                            override fun onChanged(status: PlayerStatus) {
                                when (status.state) {
                                    PlayState.BUFFERING -> {
                                        EventLogger.logger().d(
                                            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 222)
                                        )
                                        // While buffering, the image view stays visible above the
                                        // video container.
                                        imgPage.visibility = View.VISIBLE
                                    }
                                    PlayState.READY -> {
                                        EventLogger.logger().d(
                                            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 11)
                                        )
                                        // READY checks the current item again, because the user
                                        // may have moved to another page while loading.
                                        if (isCurrentItemVideo()) {
                                            imgPage.visibility = View.GONE
                                        } else if (isCurrentItemImage()) {
                                            imgPage.visibility = View.VISIBLE
                                        }
                                    }
                                    PlayState.PLAYING -> {
                                        EventLogger.logger().d(
                                            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 105)
                                        )
                                    }
                                    PlayState.COMPLETE -> {
                                        EventLogger.logger().d(
                                            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 36)
                                        )
                                    }

                                    else -> {}
                                }
                            }
                        })
                    }
                }
            }
        } else {
            EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 86))
        }
    }

    /**
     * Inflated without attaching, so the base class adds the root view to the container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWallpaperDetailBinding {
        return FragmentWallpaperDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Wires the back and info buttons and shows the finger guide if it has not been shown before.
     */
    override fun initView() {
        binding.ivBack.setOnClickListener {
            WallpaperAnalytics.reportBackClick()
            WallpaperAnalytics.reportDetailExit()
            // Back finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
        binding.ivInfo.onSingleClick {
            EventLogger.logger().d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 30))
            // A new popup is created on every tap, and infoPopupWindow keeps only the latest one.
            infoPopupWindow = WallpaperInfoPopupWindow(requireActivity())
            infoPopupWindow?.let { popWindow ->
                popWindow.showAsDropDown(
                    binding.ivInfo,
                    dpToPx(-150), 0
                )
                val lp = requireActivity().window.attributes
                // Dims the window to alpha 0.7 while the popup is open; the dismiss listener sets
                // the same attributes object back to 1.
                lp.alpha = 0.7f
                requireActivity().window.attributes = lp
                popWindow.setOnDismissListener { activity?.window?.attributes = lp.apply { alpha = 1f } }
            }
        }

        showFingerGuideOnce()
    }

    /**
     * Returns the activity-scoped WallpaperViewModel to the base class.
     */
    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * True only when the current entry is a WallpaperItem whose type equals the stored image type
     * string.
     */
    private fun isCurrentItemImage(): Boolean {
        val currentItem = dataList[currentPosition]
        return currentItem is WallpaperItem
                && currentItem.type == o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 228)
    }

    /**
     * Returns false for a null context or when no live wallpaper is set, since wallpaperInfo is
     * then null. Otherwise it compares the active component's class name with the service's
     * qualified name. For example, another app's live wallpaper gives a different class name, so
     * the result is false.
     */
    private fun isLiveWallpaperActive(context: Context?): Boolean {
        context ?: return false
        val wallpaperInfo = WallpaperManager.getInstance(context)?.wallpaperInfo
        wallpaperInfo ?: return false

        val serviceInfo = wallpaperInfo.component
        val serviceClassName = serviceInfo.className

        EventLogger.logger().d(
            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 145) + serviceClassName
        )
        EventLogger.logger().d(
            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 135)
                    + VideoLiveWallpaperService::class.simpleName
        )
        EventLogger.logger().d(
            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 94)
                    + VideoLiveWallpaperService::class.qualifiedName
        )
        // An empty class name is treated as not active, with no comparison made.
        if (serviceClassName.isNotEmpty()) {
            return serviceClassName == VideoLiveWallpaperService::class.qualifiedName
        }
        return false
    }

    /**
     * Reads an int flag with a default of 0; only when it is 0 does it write 1 and show the guide
     * over the activity.
     */
    private fun showFingerGuideOnce() {
        if (mmkv.decodeInt(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 66), 0) == 0) {
            mmkv.encode(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 85), 1)
            FingerGuideLayout(requireContext())
                .show(requireActivity())
        }
    }
}
