/*
 * A dialog fragment that shows a three-column grid of gallery images, with a folder drop-down and
 * an ad slot, and hands the tapped image on. onActivityCreated reads the arguments and asks for
 * permission; when permission is granted, the images are loaded. It also builds the grid and
 * observes images() to fill the adapter. Tapping a cell shows an ad, and when the ad closes the
 * title decides the exit. An empty title routes to another screen and finishes the activity, while
 * any other title posts the path to the activity-scoped CameraViewModel and dismisses. The folder
 * popup is built from selected() and reports back through onImageSelected and hideWithAnimation.
 */
package com.mc.cpyr.molule_change_background.view.dialog

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dn.vi.app.scaffold.BaseDialogFragment
import com.mc.cpyr.lib_camera.stats.ClickTracker
import com.mc.cpyr.lib_camera.util.AppLogger
import com.mc.cpyr.lib_camera.util.PermissionHelper
import com.mc.cpyr.molule_change_background.AdLoader
import com.mc.cpyr.molule_change_background.PopupAnimations
import com.mc.cpyr.molule_change_background.adapter.GalleryAdapter
import com.mc.cpyr.molule_change_background.adapter.GalleryListeners
import com.mc.cpyr.molule_change_background.adapter.SpaceItemDecoration
import com.mc.cpyr.molule_change_background.databinding.GalleryFragmentBinding
import com.mc.cpyr.molule_change_background.model.GalleryItem
import com.mc.cpyr.molule_change_background.model.SelectedImage
import com.mc.cpyr.molule_change_background.view.widget.PreviewPopupWindow
import com.mc.cpyr.molule_change_background.viewmodel.gallery.CameraViewModel
import com.mc.cpyr.molule_change_background.viewmodel.gallery.GalleryViewModel
import com.vellafen.admodule.config.AdOptions
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vellafen.openlib.ui.ad.AdDialogHelper
import com.alibaba.android.arouter.launcher.ARouter
import shaded.strings.codec.runtime.decode.PrimaryStringDecoder
import shaded.strings.codec.runtime.decode.SecondaryStringDecoder

@Route(path = "/change/background/gallery")
class GalleryDialogFragment : BaseDialogFragment(),
    GalleryListeners.ItemSelectListener,
    PreviewPopupWindow.Callback {

    private lateinit var binding: GalleryFragmentBinding

    /**
     * Starting list for the adapter; later data reaches the adapter through setList, and this
     * field is never reassigned.
     */
    private var items: List<GalleryItem> = arrayListOf()
    private var adapter: GalleryAdapter? = null
    private var popupWindow: PreviewPopupWindow? = null
    private var spaceDecoration: SpaceItemDecoration? = null
    /**
     * type, position, imagePath and outputPath are copied from the arguments in onActivityCreated
     * and forwarded unchanged as navigation extras.
     */
    private var type = 0;
    private var position = 0;
    /**
     * Chooses the exit path: null or empty means route and finish, anything else means post to
     * cache and dismiss. Without arguments it stays "", so the route path is taken.
     */
    private var title: String? = "";
    /**
     * Both lateinit paths are assigned only inside arguments?.let, so the routing branch requires
     * arguments to have been set.
     */
    private lateinit var imagePath: String;
    private lateinit var outputPath: String;

    /**
     * Scoped to this fragment, so the image list and folder choice live only as long as this
     * dialog.
     */
    private val galleryModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(GalleryViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so a value posted to cache() outlives this dialog and reaches
     * other observers in the same activity.
     */
    private val cameraModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(CameraViewModel::class.java)
    }

    /**
     * The view comes from createBinding instead of a layout id.
     */
    override fun getLayoutResId(): Int {
        return -1
    }

    /**
     * Records a page-show event each time the view is created, then keeps the binding for the
     * later view lookups.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding {
        ClickTracker.trackPageShow()
        binding = GalleryFragmentBinding.inflate(inflater, parent, false)
        return binding
    }

    override fun getFooterLayoutId(): Int {
        return -1
    }


    private fun setupRecyclerView() {
        adapter = GalleryAdapter(items, viewLifecycleOwner)

        binding.recyclerView.apply {
            // The span count is 3: a type-2 item reports span 3 and fills a row alone, and every
            // other item reports 1, so three fit per row.
            layoutManager = GridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Reads through the fragment's adapter field; a missing adapter or item
                        // gives null and thus a span of 1.
                        val item = this@GalleryDialogFragment.adapter?.getItemOrNull(position)
                        // items of type 2 take the whole row
                        return if (item?.type() == 2) 3 else 1
                    }
                }
            }
            // Converts 8 dp to pixels and truncates, e.g. density 2.0 gives 16 px and density 2.75
            // gives 22 px.
            spaceDecoration = SpaceItemDecoration((8 * requireContext().resources.displayMetrics.density).toInt(), true)
            addItemDecoration(spaceDecoration!!)
            adapter = this@GalleryDialogFragment.adapter
        }

        adapter?.setOnItemClickListener { adapter, view, position ->  // 处理所有点击事件
            // 事件埋点
            AppLogger.event().log(SecondaryStringDecoder.decode(byteArrayOf(), 91) + position)
            AppLogger.event().log(PrimaryStringDecoder.decode(byteArrayOf(), 149) + Environment.getExternalStorageDirectory().absolutePath)
            ClickTracker.trackItemClick()
            val imagePath = galleryModel.images().value!![position].path() ?: ""
            //广告展示
            AdDialogHelper.showAd(SecondaryStringDecoder.decode(byteArrayOf(), 200), childFragmentManager) {
                when (it) {
                    AdStatus.CLOSE -> {
                        if (title.isNullOrEmpty()) {
                            // Skips navigation while the activity is already finishing.
                            if (!requireActivity().isFinishing) {
                                // Sends the argument values plus the tapped path, which is passed
                                // last under its own key.
                                ARouter.getInstance().build(SecondaryStringDecoder.decode(byteArrayOf(), 25))
                                    .withInt(SecondaryStringDecoder.decode(byteArrayOf(), 210), type)
                                    .withInt(PrimaryStringDecoder.decode(byteArrayOf(), 219), this@GalleryDialogFragment.position)
                                    .withString(SecondaryStringDecoder.decode(byteArrayOf(), 40), this@GalleryDialogFragment.imagePath)
                                    .withString(SecondaryStringDecoder.decode(byteArrayOf(), 189), outputPath)
                                    .withString(PrimaryStringDecoder.decode(byteArrayOf(), 138), imagePath).navigation()
                                // Finishing after navigation lets the routed screen take this
                                // activity's place.
                                requireActivity().finish()
                            }
                        } else {
                            // postValue hands the path over even off the main thread; observers
                            // receive it later on the main thread.
                            cameraModel.cache().postValue(imagePath)
                            // Allows state loss because the ad callback may arrive after the state
                            // has been saved.
                            dismissAllowingStateLoss()
                        }
                    }

                    else -> {}
                }
            }

        }
    }

    /**
     * Each call adds another observer, and each emission builds a fresh popup that replaces
     * popupWindow.
     */
    private fun observeImages() {
        galleryModel.selected().observe(viewLifecycleOwner,
            object : Observer<List<SelectedImage>> {
                override fun onChanged(images: List<SelectedImage>) {
                    popupWindow = PreviewPopupWindow(requireActivity(), images).apply {
                        animationStyle = PopupAnimations.popupStyle
                        // Registers this fragment as the popup's callback target, so folder picks
                        // and the hide event come back to onImageSelected and hideWithAnimation.
                        listener().attach(this@GalleryDialogFragment)
                        setHost(this@GalleryDialogFragment)
                    }
                }

            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 广告
        AdLoader.show(
            binding.adContainer,
            SecondaryStringDecoder.decode(byteArrayOf(), 137),
            AdOptions(true),
            this
        )

        // Mirrors the click handler's choice: an empty title pops the back stack, otherwise the
        // dialog dismisses.
        binding.closeButton.setOnClickListener {
            ClickTracker.trackCloseClick()
            if (title.isNullOrEmpty()) {
                fragmentManager?.popBackStack()
            } else {
                dismiss()
            }
        }

        // popupWindow is set only once selected() has emitted; until then a tap shows nothing and
        // the arrow stays put.
        binding.folderSelector.setOnClickListener {
            observeImages()
            popupWindow?.let { popup ->
                popup.showAsDropDown(binding.popupAnchor, 0, 0)
                // 设置背景变暗
                val params = requireActivity().window.attributes
                // Dims the whole activity window to 70% opacity while the popup is open.
                params.alpha = 0.7f  // 设置透明度
                requireActivity().window.attributes = params
                // Turns the arrow -180° over 300 ms; hideWithAnimation turns it back to 0.
                ViewCompat.animate(binding.arrowIcon).apply {
                    setDuration(300)
                    rotation(-180f)
                    start()
                }
            }

        }
        //获取Bundle数据
        arguments?.let {
            // Missing keys give 0 for the ints and "" for the strings through the supplied
            // defaults.
            type = it.getInt(SecondaryStringDecoder.decode(byteArrayOf(), 147))
            position = it.getInt(PrimaryStringDecoder.decode(byteArrayOf(), 58))
            imagePath = it.getString(PrimaryStringDecoder.decode(byteArrayOf(), 11), "")
            outputPath = it.getString(SecondaryStringDecoder.decode(byteArrayOf(), 2), "")
            title = it.getString(SecondaryStringDecoder.decode(byteArrayOf(), 223), "")
        }
        //动态权限
        PermissionHelper.request(
            this,
            arrayOf<String>()
        ) { granted ->
            // 处理权限授予结果
            if (granted) {
                galleryModel.loadImages()
            } else {
                Toast.makeText(
                    requireContext(),
                    PrimaryStringDecoder.decode(byteArrayOf(), 16),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Must run before the images observer below, so that the adapter exists when the first
        // list arrives and setList is not skipped.
        setupRecyclerView()

        galleryModel.images().observe(viewLifecycleOwner) {
            adapter?.setList(it)
        }

    }

    /**
     * Restores the arrow to 0° over 300 ms after the popup hides.
     */
    override fun hideWithAnimation() {
        ViewCompat.animate(binding.arrowIcon).apply {
            setDuration(300)
            rotation(0f)
            start()
        }
    }

    /**
     * Logs the folder title, posts the folder id to history() for the view model, shows the title
     * and closes the popup.
     */
    override fun onImageSelected(image: SelectedImage) {
        AppLogger.event().log(PrimaryStringDecoder.decode(byteArrayOf(), 8) + image.title())
        galleryModel.history().postValue(image.id())
        binding.folderTitle.text = image.title()
        popupWindow?.dismiss()
    }

    companion object {
        /**
         * Runs once when the companion is first initialised; the result is discarded.
         */
        init {
            // the decoded value is not used
            PrimaryStringDecoder.decode(byteArrayOf(), 191)
        }

        /**
         * Stores a single string argument; the int reads in onActivityCreated fall back to 0 for
         * keys that are absent.
         */
        fun newInstance(imagePath: String): GalleryDialogFragment {
            val fragment = GalleryDialogFragment()
            val args = Bundle().apply {
                putString(SecondaryStringDecoder.decode(byteArrayOf(), 91), imagePath)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only defers to the superclass; the binding and popup fields are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
