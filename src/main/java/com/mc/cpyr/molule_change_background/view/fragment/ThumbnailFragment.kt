/*
 * Shows a horizontal strip of thumbnails for the title passed in the fragment arguments, and turns
 * a tap into a background selection. initView reads the title and observes thumbnail changes from
 * the activity-scoped camera state. Each change asks the fragment-scoped CameraViewModel to load
 * thumbnails for that title, and the list it emits fills the adapter. Tapping a new position marks
 * it selected, redraws the list and sends the tapped item's id to the activity-scoped
 * BackgroundViewModel. All view models are created lazily, so the first access happens in
 * initView, after the fragment is attached.
 */
package com.mc.cpyr.molule_change_background.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mc.cpyr.lib_camera.log.AppLogger
import com.mc.cpyr.lib_camera.model.Thumbnail
import com.mc.cpyr.lib_camera.model.ThumbnailChange
import com.mc.cpyr.lib_camera.viewmodel.CameraStateViewModel
import com.mc.cpyr.lib_camera.viewmodel.CameraViewModel
import com.mc.cpyr.lib_common.base.BaseBindingFragment
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.molule_change_background.adapter.ThumbnailAdapter
import com.mc.cpyr.molule_change_background.databinding.ThumbnailBinding
import com.mc.cpyr.molule_change_background.ui.viewmodel.BackgroundViewModel
import protect.strings.runtime.decode.core.ByteStringDecoder
import protect.strings.runtime.decode.core.KeyedStringDecoder

@Route(path = "/change/background/thumbnail")
class ThumbnailFragment : BaseBindingFragment<ThumbnailBinding>() {

    /**
     * Using requireActivity() as the owner shares one instance with every fragment of the same
     * activity. The camera view model two lines below uses this fragment as its owner, so it lives
     * only as long as the fragment.
     */
    private val cameraStateLazy = lazy { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(CameraStateViewModel::class.java) }
    private val backgroundViewModelLazy = lazy { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(BackgroundViewModel::class.java) }
    private val cameraViewModelLazy = lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CameraViewModel::class.java) }
    /**
     * -1 means nothing is selected yet, so the first tap on any position, 0 included, passes the
     * check in the click listener.
     */
    private var selectedIndex = -1
    private lateinit var adapter: ThumbnailAdapter
    private val thumbnails: MutableList<Thumbnail> = mutableListOf()

    /**
     * Observing with viewLifecycleOwner stops updates when the view is destroyed, and a recreated
     * view registers a fresh observer. The path is passed unchanged to every loadThumbnail call.
     */
    private fun observeThumbnails(path: String) {
        AppLogger.EventLogger.getInstance().log("${ByteStringDecoder.decode(byteArrayOf(), 68)}$path")
        fetchCameraState().getThumbnailLiveData().observe(viewLifecycleOwner, object : Observer<ThumbnailChange> {
            override fun onChanged(thumbnail: ThumbnailChange) {
                fetchCameraViewModel().loadThumbnail(thumbnail, path)
            }
        })
    }

    override fun initView() {
        val title = arguments?.getString(ByteStringDecoder.decode(byteArrayOf(), 227))

        binding.title.text = title

        observeThumbnails(title!!)

        adapter = ThumbnailAdapter(thumbnails)
        // Each emission replaces the adapter's whole list.
        fetchCameraViewModel().thumbnails.observe(viewLifecycleOwner) { adapter.setList(it) }

        binding.recyclerView.apply {
            adapter = this@ThumbnailFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                AppLogger.EventLogger.getInstance().log("${KeyedStringDecoder.decode(byteArrayOf(), 173)}$position")
                // A second tap on the already selected position does nothing, so the background is
                // not selected again. Example: with selectedIndex 2, tapping 2 is skipped, while
                // tapping 4 selects 4 and stores it.
                if (selectedIndex != position) {
                    (adapter as ThumbnailAdapter).setSelected(position)
                    selectedIndex = position
                    adapter.notifyDataSetChanged()
                    // The id is read from thumbnails, the list given to the adapter's constructor,
                    // at the tapped position.
                    fetchBackgroundViewModel().getBackgroundState().selectBackground(thumbnails[position].id)
                }
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ThumbnailBinding {
        return ThumbnailBinding.inflate(inflater, container, false)
    }

    /**
     * The base fragment receives the fragment-scoped CameraViewModel.
     */
    override fun provideViewModel(): BaseViewModel = fetchCameraViewModel()

    private fun fetchCameraViewModel(): CameraViewModel = cameraViewModelLazy.value

    private fun fetchCameraState(): CameraStateViewModel = cameraStateLazy.value

    private fun fetchBackgroundViewModel(): BackgroundViewModel = backgroundViewModelLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Decodes a protected string when the class is loaded
        init {
            ByteStringDecoder.decode(byteArrayOf(), 153)
        }
    }
}
