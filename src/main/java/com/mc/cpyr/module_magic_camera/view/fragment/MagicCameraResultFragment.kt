/*
 * Shows the result of a face-effect camera job and lets the user switch between effect variants,
 * re-run the job and save the image. initView wires everything: it observes
 * CameraConfig.resultLiveData for the captured result, rebuilds faceItems from it and submits a
 * task through CameraViewModel. The view model's resultImage stream then stores the decoded bitmap
 * on whichever item is checked and displays it. faceItems is the shared state: the list click
 * handler moves the checked flag, and submitFaceTask and the save button read the checked item
 * back. The back button and the system back press both open the exit dialog.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.mc.cpyr.lib_camera.CameraConfig
import com.mc.cpyr.lib_camera.FaceType
import com.mc.cpyr.lib_camera.analytics.ClickTracker
import com.mc.cpyr.lib_camera.dialog.CameraDialogs
import com.mc.cpyr.lib_camera.model.CameraResult
import com.mc.cpyr.lib_camera.util.BitmapUtils
import com.mc.cpyr.lib_camera.viewmodel.CameraViewModel
import com.mc.cpyr.lib_common.ad.AdManager
import com.mc.cpyr.lib_common.ad.AdShowOption
import com.mc.cpyr.lib_common.anim.AnimUtils
import com.mc.cpyr.lib_common.base.BaseBindingFragment
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.lib_common.dialog.LoadingDialog
import com.mc.cpyr.lib_common.utils.ToastUtils
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraResultBinding
import com.mc.cpyr.module_magic_camera.helper.FaceItemHelper
import com.mc.cpyr.module_magic_camera.helper.RoundBitmapHelper
import com.mc.cpyr.module_magic_camera.model.FaceItem
import com.mc.cpyr.module_magic_camera.ui.adapter.ResultAdapter
import com.mc.cpyr.module_magic_camera.ui.dialog.ConfirmDialogInfo
import com.mc.cpyr.module_magic_camera.ui.dialog.ExitDialog
import com.vellafen.openlib.ui.dialog.MessageDialogHelper
import com.tencent.mmkv.MMKV
import com.tz.gg.appproxy.config.AppProxyConfig
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/magic/camera/result")
class MagicCameraResultFragment : BaseBindingFragment<MagicCameraResultBinding>() {



    /**
     * Stays null until the result LiveData delivers a successful value with a bitmap; until then
     * submitFaceTask falls back to an empty image path and FaceType.BACK_CHILDHOOD.
     */
    private var cameraResult: CameraResult? = null
    /**
     * Only read in this class, for a boolean flag that decides whether the message dialog appears
     * after a result arrives.
     */
    private val kv = MMKV.defaultMMKV()
    /**
     * Replaced as a whole each time a result arrives and then handed to the adapter through
     * setList.
     */
    private var faceItems: List<FaceItem> = ArrayList()

    /**
     * Position of the last clicked list item, starting at 1 before any click and exposed through
     * getSelectedIndex. Locals with the same name in submitFaceTask, the save handler and the
     * image observer shadow this field.
     */
    private var selectedIndex = 1
    private lateinit var resultAdapter: ResultAdapter

    /**
     * Created on first use; it presents the exit, confirm and error dialogs on
     * parentFragmentManager.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this@MagicCameraResultFragment)
    }

    /**
     * Scoped to this fragment and built with NewInstanceFactory, so CameraViewModel is created
     * through its no-argument constructor. provideViewModel returns the same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CameraViewModel::class.java)
    }

    /**
     * Passes the result type's value, or null before any result has arrived. The result callback
     * is empty.
     */
    private  fun showFaceDialog() {
        loadingDialog.show(
            ExitDialog.newInstance(cameraResult?.type?.value),
            parentFragmentManager,
            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 108)
        ) {
        }
    }

    private fun showMessageDialog(message: String, onResult: () -> Unit) {


        MessageDialogHelper.show(
            message,
            childFragmentManager,
            listener = onResult
        )

    }

    /**
     * A null bitmap is ignored. Otherwise it makes the loading view visible and loads a copy
     * rounded by 40; it never hides the loading view itself.
     */
    private fun showResultImage(bitmap: Bitmap?) {
        if (bitmap == null) return
        binding.content.loadingView.visibility = View.VISIBLE
        val circleBitmap = RoundBitmapHelper(bitmap)
        ImageLoader.with(binding.content.resultImage)
            .load(circleBitmap.round(40))
            .into(binding.content.resultImage)
    }

    /**
     * Records analytics only, mapping the clicked position to a tracker call per type. Unmapped
     * positions, such as 0 for BACK_GATHERING_LUCK or 5 for BACK_MAKEUPFACE, and all other types
     * record nothing. The caller passes CameraConfig.type, not cameraResult's type.
     */
    private fun applyFaceEffect(type: FaceType, index: Int) {
        when (type) {
            FaceType.BACK_BOTOX -> {
                when (index) {

                    0 -> ClickTracker.trackBotoxItem0()
                    1 -> ClickTracker.trackBotoxItem1()
                    2 -> ClickTracker.trackBotoxItem2()
                    3 -> ClickTracker.trackBotoxItem3()

                }
            }

            FaceType.BACK_MAKEUPFACE -> {
                when (index) {
                    0 -> ClickTracker.trackMakeupItem0()
                    1 -> ClickTracker.trackMakeupItem1()
                    2 -> ClickTracker.trackMakeupItem2()
                    3 -> ClickTracker.trackMakeupItem3()
                    4 -> ClickTracker.trackMakeupItem4()

                }
            }

            FaceType.BACK_GATHERING_LUCK -> {
                when (index) {
                    1 -> ClickTracker.trackLuckItem1()
                }
            }

            FaceType.BACK_WISHES -> {
                when (index) {
                    1 -> ClickTracker.trackWishesItem1()
                    2 -> ClickTracker.trackWishesItem2()
                }
            }

            else -> {

            }
        }

    }

    /**
     * Only reachable from outside through the companion showConfirmDialog.
     */
    private fun showConfirmDialog(content: String, allowAdd: Boolean) {
        loadingDialog.show(
            ConfirmDialogInfo.newInstance(
                content,
                allowAdd
            ), parentFragmentManager,
            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(
                byteArrayOf(),
                135
            )
        ) {

        }
    }

    /**
     * The variant id comes from the first checked item, or -1L when none is checked; for example,
     * with item 2 checked, item 2's typeId is sent. The loading view is hidden as soon as
     * startFaceTask returns, not when the image arrives.
     */
    private fun submitFaceTask() {
        val imagePath = cameraResult?.imagePath ?: ""
        val faceType = cameraResult?.type ?: FaceType.BACK_CHILDHOOD
        val selectedIndex = faceItems.indexOfFirst { it.isChecked() }
        val multiTypeId = if (selectedIndex != -1) {
            faceItems[selectedIndex].typeId()
        } else -1L
        viewModel.startFaceTask(
            faceType,
            multiTypeId,
            imagePath
        )
        binding.content.loadingView.visibility = View.GONE
    }

    override fun initView() {
        ClickTracker.trackResultPageShow()
        CameraConfig.logEvent(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 63))
        ARouter.getInstance()
            .inject(this)

        // The action button label depends on the AppProxyConfig switch.
        if (AppProxyConfig.isSwitchOn()) {
            binding.content.actionButton.text =
                o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 185)
        }else{
            binding.content.actionButton.text =
                o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 144)
        }
        // Scales the action button between 1 and 1.3 over 800 ms, tied to this fragment.
        AnimUtils.breathe(
            binding.content.actionButton,
            this@MagicCameraResultFragment,
            1f, 1.3f, 800L
        )

        // A value that is null, unsuccessful or has no bitmap is ignored. cameraResult is set
        // before the items are built because buildFaceItems reads it, and submitFaceTask runs last
        // because it reads the checked item from the new list.
        CameraConfig.resultLiveData().observe(this@MagicCameraResultFragment) {
            if (it != null && it.isSuccess() && it.data()?.bitmap != null) {
                cameraResult = it.data()
                showResultImage(cameraResult?.bitmap)
                faceItems = FaceItemHelper.buildFaceItems(cameraResult)
                resultAdapter.setList(faceItems)

                binding.content.titleText.text = it.data()?.type?.value
                // The flag defaults to false, so the dialog shows unless the key is stored as
                // true; this fragment never writes that key.
                if (!kv.decodeBool(
                        o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(
                            byteArrayOf(),
                            118
                        ), false)
                ) {
                    showMessageDialog(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 122)) {

                    }
                }
                submitFaceTask()
            }


        }
        binding.content.backButton.setOnClickListener {
            showFaceDialog()
        }
        // Builds the initial list from cameraResult, which the result observer replaces when a
        // value arrives.
        faceItems = FaceItemHelper.buildFaceItems(cameraResult)
        resultAdapter = ResultAdapter(faceItems)
        binding.content.faceList.adapter = resultAdapter
        binding.content.faceList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        resultAdapter.setOnItemClickListener { adapter, _, position ->

            applyFaceEffect(CameraConfig.type, position)
            selectedIndex = position
            binding.content.loadingView.visibility = View.VISIBLE
            // Clears the first checked item before checking the clicked one, so a click moves the
            // check instead of adding one.
            val checkedIndex = faceItems.indexOfFirst { it.isChecked() }
            if (checkedIndex != -1) {
                faceItems[checkedIndex].setChecked(false)
            }
            faceItems[position].setChecked(true)

            // A result that is missing or failed hides the result layout and shows the original
            // photo. A successful result with a bitmap shows that cached bitmap at once and hides
            // the loading view. A successful result without a bitmap falls back to the original
            // photo.
            val succeeded = faceItems[selectedIndex].getResult()?.isSuccess()
            val resultBitmap = faceItems[selectedIndex].getResult()?.getBitmap()
            if (succeeded != true) {
                binding.content.resultLayout.visibility = View.GONE
                showResultImage(cameraResult?.bitmap)
            } else if (resultBitmap != null) {
                binding.content.resultLayout.visibility = View.VISIBLE
                binding.content.resultImage.setImageBitmap(resultBitmap)
                binding.content.loadingView.visibility = View.GONE
            } else {
                showResultImage(cameraResult?.bitmap)
            }
            // A finished item disables the make button, so the same variant cannot be submitted
            // again from it.
            if (faceItems[selectedIndex].isFinished()) {
                binding.content.makeButton.isEnabled = false
                binding.content.makeButton.text =
                    o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 2)
            } else {
                binding.content.makeButton.isEnabled = true
                binding.content.makeButton.text =
                    o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 73)
            }
            // A full refresh redraws both the old and the new checked row.
            adapter.notifyDataSetChanged()

        }
        binding.content.makeButton.setOnClickListener {
            submitFaceTask()
        }
        binding.content.saveButton.setOnClickListener {
            ClickTracker.trackSaveClick()
            CameraConfig.logEvent(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 133))
            val selectedIndex = faceItems.indexOfFirst { it.isChecked() }
            // The toast shows whenever an item is checked, but the click listener runs only when
            // that item has a bitmap.
            if (selectedIndex != -1) {
                val multiTypeResult = faceItems[selectedIndex].getResult()
                if (multiTypeResult?.getBitmap() != null) {
                    ProcessButtonClickListener(this).onClick(it)
                }
                val message = getString(com.mc.cpyr.module_magic_camera.R.string.magic_save_image)
                ToastUtils.show(message)
            }
        }
        binding.content.actionButton.setOnClickListener {
            ClickTracker.trackActionClick()
            CameraConfig.logEvent(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 226))
            // Starts the task first, then shows the message dialog with an empty callback.
            submitFaceTask()
            showMessageDialog(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 127)) {
            }

        }
        viewModel.resultImage().observe(this@MagicCameraResultFragment) {
            // A null or empty image string only keeps the loading view visible.
            if (it.isNullOrEmpty()) {
                binding.content.loadingView.visibility = View.VISIBLE
                return@observe
            }
            val bitmap = BitmapUtils.decode(it)
            // The bitmap is attached to whichever item is checked when it arrives, not when the
            // task was submitted.
            val selectedIndex = faceItems.indexOfFirst { it.isChecked() }
            if (selectedIndex != -1) {
                faceItems[selectedIndex].setResult(
                    FaceItem.Result(true, bitmap)
                )
            }
            binding.content.resultImage.setImageBitmap(bitmap)
            binding.content.resultLayout.visibility = View.VISIBLE
        }
        // Shows an ad in adContainer, bound to this fragment; its callback is empty.
        AdManager.showAd(
            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(
                byteArrayOf(),
                113
            ), binding.content.adContainer, this@MagicCameraResultFragment, AdShowOption(), {}
        )
        // Registered with this fragment as lifecycle owner, so it intercepts back presses only
        // while the fragment is active and always opens the exit dialog.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showFaceDialog()
                }
            })
    }

    /**
     * Hides the loading view before showing the retry dialog. Only BUTTON_NEUTRAL finishes the
     * activity; other buttons do nothing here.
     */
    override fun showError(message: String) {
        binding.content.loadingView.visibility = View.GONE
        loadingDialog.show(
            CameraDialogs.newInstance(
                getString(com.mc.cpyr.module_magic_camera.R.string.app_name),
                getString(com.mc.cpyr.module_magic_camera.R.string.magic_dialog_retry_btn)
            ), parentFragmentManager,
            o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(
                byteArrayOf(),
                94
            )
        ) {
            if (it == DialogInterface.BUTTON_NEUTRAL) requireActivity().finish()
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MagicCameraResultBinding {
        // attachToParent is false because the fragment host adds the returned view itself.
        return MagicCameraResultBinding.inflate(inflater, container, false)
    }

    override fun provideViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Gives outside callers access to the private list, the selected position and the confirm
     * dialog.
     */
    companion object {
        fun getFaceItems(fragment: MagicCameraResultFragment) = fragment.faceItems
        fun getSelectedIndex(fragment: MagicCameraResultFragment) = fragment.selectedIndex
        fun showConfirmDialog(fragment: MagicCameraResultFragment, content: String, allowAdd: Boolean) =
            fragment.showConfirmDialog(content, allowAdd)
    }

}
