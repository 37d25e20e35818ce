/*
 * Hosts the camera preview screen and drives a presenter and a renderer from the fragment
 * lifecycle. Each onResume builds a fresh CameraState, CameraRenderer and CameraPresenterImpl,
 * then asks for camera permission. On grant it opens the camera and adds a CainTextureView whose
 * surface callbacks feed the renderer. A capture runs through presenter and renderer and comes
 * back in onPhotoCaptured, which saves the bitmap, stores it as the CameraConfig result and
 * navigates on with the file path. Because renderer, presenter and cameraState are lateinit and
 * set only in initCamera, the button handlers and surface callbacks work only after the first
 * onResume.
 */
package com.mc.cpyr.module_photo.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dn.vi.app.base.core.AppContextHolder
import com.dn.vi.app.base.core.BaseFragment
import com.encoded.strings.runtime.decoder.ByteStringDecoder
import com.encoded.strings.runtime.decoder.ByteTextDecoder
import com.mc.cpyr.lib_camera.FaceType
import com.mc.cpyr.lib_camera.analytics.CameraAnalytics
import com.mc.cpyr.lib_camera.config.CameraConfig
import com.mc.cpyr.lib_camera.model.CameraResult
import com.mc.cpyr.lib_camera.util.PermissionHelper
import com.mc.cpyr.lib_camera.util.log.EventLogger
import com.mc.cpyr.module_photo.PhotoResources
import com.mc.cpyr.module_photo.camera.CameraCallback
import com.mc.cpyr.module_photo.camera.CameraFrameListener
import com.mc.cpyr.module_photo.camera.CameraListener
import com.mc.cpyr.module_photo.camera.CameraPresenter
import com.mc.cpyr.module_photo.camera.CameraPresenterImpl
import com.mc.cpyr.module_photo.camera.CameraState
import com.mc.cpyr.module_photo.camera.CameraView
import com.mc.cpyr.module_photo.camera.render.CameraRenderer
import com.mc.cpyr.module_photo.databinding.CameraPreviewBinding
import com.mc.cpyr.module_photo.utils.BitmapSaver
import com.mc.cpyr.module_photo.utils.PhotoPathUtils
import com.mc.cpyr.module_photo.widget.CainTextureView
import com.vellafen.openlib.ext.onSingleClick as setOnClick
import com.tencent.mmkv.MMKV

/**
 * The fragment registers itself with the presenter as view, camera listener and frame listener,
 * and with the camera state as capture listener.
 */
@Route(path = "/photo/camera")
class CameraPreviewFragment : BaseFragment<CameraPreviewBinding>(), CameraView, CameraCallback,
    CameraListener, CameraFrameListener {
    /**
     * Replaced with a new, started instance on every onResume.
     */
    lateinit var renderer: CameraRenderer
    private val mmkv: MMKV = MMKV.defaultMMKV()
    /**
     * Recreated on every onResume; its view points at this fragment between the permission request
     * and onPause.
     */
    lateinit var cameraState: CameraState
    lateinit var presenter: CameraPresenter

    /**
     * Attached only to the TextureView created after camera permission is granted, so the renderer
     * never sees a surface without permission.
     */
    private val surfaceListener = object : TextureView.SurfaceTextureListener {
        // The surface is handed over before the size so the renderer has a target when it applies
        // the dimensions.
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            renderer.onFrameAvailable(surface)
            renderer.onSizeChanged(width, height)
        }

        // Returning true lets the TextureView release the SurfaceTexture itself once this returns.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            renderer.onSurfaceDestroyed()
            EventLogger.getInstance()
                .log(ByteStringDecoder.decode(byteArrayOf(), 92))
            return true
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            renderer.onSizeChanged(width, height)
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }

    /**
     * Passing false leaves attaching the root view to the fragment framework; the container only
     * supplies layout parameters.
     */
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): CameraPreviewBinding {
        // 采用ViewBinding生成CameraPreviewBinding
        return CameraPreviewBinding.inflate(inflater, container, false)
    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        super.initView()
        // The read defaults to 1 and adds one, so with nothing stored the value written is 2.
        val count = mmkv.decodeInt(ByteTextDecoder.decode(byteArrayOf(), 210), 1) + 1
        mmkv.encode(ByteTextDecoder.decode(byteArrayOf(), 65), count)
        // 统计类型
        countFaceType()
        binding.typeLabel.text = CameraConfig.type.value
        // When the fragment is no longer attached, activity is null and nothing is finished.
        binding.closeButton.setOnClick {
            // 按下关闭
            CameraAnalytics.trackClose()
            CameraConfig.logEvent(ByteStringDecoder.decode(byteArrayOf(), 77))
            activity?.finish()
        }

        // Reads the camera facing only for the log line, then repaints the button from
        // presenter.state.
        binding.toggleButton.setOnClick {
            CameraAnalytics.trackToggle()
            val isFront = presenter.isFrontCamera()
            EventLogger.getInstance()
                .log(ByteStringDecoder.decode(byteArrayOf(), 165) + isFront)
            updateToggleBackground()

        }
        // The output size is recomputed after switchCamera so it uses the new camera's orientation
        // and preview size.
        binding.switchButton.setOnClick {
            CameraAnalytics.trackSwitch()
            binding.captureButton.isEnabled = true
            presenter.switchCamera()
            updateRendererOrientation()
        }

        // Navigation happens only when the permission callback reports success; otherwise a short
        // toast is shown.
        binding.faceButton.setOnClick {
            CameraAnalytics.trackFace()
            PermissionHelper.request(this, arrayOf()) { ret ->
                if (ret) {
                    ARouter.getInstance()
                        .build(ByteStringDecoder.decode(byteArrayOf(), 173))
                        .navigation()
                } else {
                    Toast.makeText(
                        AppContextHolder.getContext(),
                        ByteTextDecoder.decode(byteArrayOf(), 13),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // The button stays disabled after a capture until a camera switch or the next resume
        // enables it again, so repeated taps cannot queue more captures.
        binding.captureButton.setOnClick {
            CameraAnalytics.trackCapture()
            binding.captureButton.isEnabled = false
            EventLogger.getInstance()
                .log(ByteStringDecoder.decode(byteArrayOf(), 27) + presenter.captureCount)
            presenter.takePhoto()
            renderer.takePhoto()
        }
        // Uses a plain click listener, unlike the other buttons; INVISIBLE keeps the seek bar's
        // layout space.
        binding.moreButton.setOnClickListener {
            CameraAnalytics.trackMore()
            val seekBar = binding.seekBar
            if (seekBar.visibility == View.VISIBLE) {
                seekBar.visibility = View.INVISIBLE
            } else {
                seekBar.visibility = View.VISIBLE
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // With the SeekBar's default maximum of 100, progress 50 gives 0.5 and 100 gives
                // 1.0; the same level is written to both brightness and contrast.
                val level = progress / 100F
                cameraState.filter.brightness = level
                cameraState.filter.contrast = level
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * A new instance is created and added on each granted resume, and onPause removes it with the
     * container's other views.
     */
    lateinit var textureView: CainTextureView
    /**
     * The capture button is not re-enabled here; the path is passed to the next screen as a string
     * extra.
     */
    override fun onPhotoCaptured(bitmap: Bitmap) {
        val photoPath = PhotoPathUtils.createPhotoPath(this.requireContext())
        EventLogger.getInstance().log(ByteTextDecoder.decode(byteArrayOf(), 229) + photoPath)
        // 保存文件并跳转到预览界面
        BitmapSaver.save(photoPath, bitmap)
        CameraConfig.setResult(CameraResult(CameraConfig.type, photoPath, bitmap))
        ARouter.getInstance()
            .build(ByteStringDecoder.decode(byteArrayOf(), 221))
            .withString(ByteStringDecoder.decode(byteArrayOf(), 23), photoPath)
            .navigation()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        EventLogger.getInstance().log(ByteTextDecoder.decode(byteArrayOf(), 194))
        super.onDetach()
    }

    /**
     * Each frame reported by the presenter asks the renderer for another capture.
     */
    override fun onFrameAvailable(texture: SurfaceTexture) {
        // 触发渲染
        renderer.requestCapture()
    }

    /**
     * Order matters: clear the renderer texture, close the camera, drop the preview view so the
     * next resume adds a fresh one, then unlink the state from this fragment.
     */
    override fun onPause() {
        super.onPause()
        EventLogger.getInstance().log(ByteTextDecoder.decode(byteArrayOf(), 78))
        renderer.clearTexture()
        // 关闭预览
        stopPreview()
        binding.previewContainer.removeAllViews()
        cameraState.view = null
    }

    /**
     * initCamera runs before the permission check because the check uses the presenter and
     * cameraState it creates.
     */
    override fun onResume() {
        super.onResume()
        CameraAnalytics.resumeTracking()
        EventLogger.getInstance().log(ByteTextDecoder.decode(byteArrayOf(), 124))
        CameraConfig.logEvent(ByteTextDecoder.decode(byteArrayOf(), 183))
        // presenter初始化等工作
        initCamera()
        // 检测权限并打开预览
        checkPermissionsAndOpen()
    }

    /**
     * Stops the rendering that initCamera started.
     */
    override fun onStop() {
        super.onStop()
        EventLogger.getInstance().log(ByteTextDecoder.decode(byteArrayOf(), 140))
        renderer.stopRendering()
    }

    override fun onTextureUpdated(texture: SurfaceTexture) {
        renderer.onTextureReady(texture)
    }

    /**
     * The main executor makes presenter callbacks run on the main thread, where the views they
     * touch live.
     */
    fun initCamera() {
        cameraState = CameraState.create()
        renderer = CameraRenderer(requireContext())
        renderer.startRendering()
        cameraState.captureListener = this
        val executor = ContextCompat.getMainExecutor(requireContext())
        presenter = CameraPresenterImpl(this, executor)
        presenter.attachView(this)
        presenter.setCameraListener(this)
        presenter.setFrameListener(this)
    }

    /**
     * The orientation update follows openCamera so it reads the opened camera's preview size.
     */
    private fun startPreview() {
        EventLogger.getInstance().log(ByteTextDecoder.decode(byteArrayOf(), 80))
        presenter.openCamera()
        updateRendererOrientation()
    }

    private fun stopPreview() {
        presenter.closeCamera()
    }

    /**
     * The statements after the request are outside the callback, so they run whatever the
     * permission outcome. On denial a toast is shown and the hosting activity finishes.
     */
    private fun checkPermissionsAndOpen() {
        presenter.setPreviewReady(true)
        PermissionHelper.request(this, arrayOf(Manifest.permission.CAMERA)) {
            CameraAnalytics.reset()
            if (it) {
                // 权限获取成功，打开相机
                // 视图创建
                CameraAnalytics.trackStart()
                startPreview()
                textureView = CainTextureView(requireContext())
                binding.previewContainer.addView(textureView)
                textureView.surfaceTextureListener = surfaceListener
            } else {
                // 权限获取失败，关闭页面
                CameraAnalytics.trackDenied()
                Toast.makeText(
                    requireContext(),
                    ByteTextDecoder.decode(byteArrayOf(), 84),
                    Toast.LENGTH_SHORT
                ).show()
                requireActivity().finish()
            }
        }
        updateToggleBackground()
        binding.captureButton.isEnabled = true
        cameraState.view = this
    }

    /**
     * Only state 1 shows the "on" background; any other value shows "off".
     */
    private fun updateToggleBackground() {
        if (presenter.state == 1) {
            binding.toggleButton.setBackgroundResource(PhotoResources.toggleOn)
        } else {
            binding.toggleButton.setBackgroundResource(PhotoResources.toggleOff)
        }
    }

    /**
     * Each of the four handled types reads its counter with default 1 and stores the value plus
     * one; other types store nothing.
     */
    private fun countFaceType() {
        when (CameraConfig.type) {
            FaceType.CARTOON -> {// 统计
                val cartoonCount = mmkv.decodeInt(ByteStringDecoder.decode(byteArrayOf(), 227), 1) + 1
                // 漫画人脸
                mmkv.encode(ByteStringDecoder.decode(byteArrayOf(), 7), cartoonCount)
            }

            FaceType.SWAP_GENDER -> {
                // 换性别
                val genderCount = mmkv.decodeInt(ByteTextDecoder.decode(byteArrayOf(), 157), 1) + 1
                mmkv.encode(ByteTextDecoder.decode(byteArrayOf(), 245), genderCount)
            }

            FaceType.BACK_CHILDHOOD -> {
                // 时光机
                val backCount = mmkv.decodeInt(ByteStringDecoder.decode(byteArrayOf(), 48), 1) + 1
                mmkv.encode(ByteTextDecoder.decode(byteArrayOf(), 11), backCount)
            }

            FaceType.AGE_CHANGE -> {
                // 年龄变化
                val ageCount = mmkv.decodeInt(ByteStringDecoder.decode(byteArrayOf(), 1), 1) + 1
                mmkv.encode(ByteTextDecoder.decode(byteArrayOf(), 102), ageCount)
            }

            else -> {

            }
        }
    }

    /**
     * For 90 or 270 degrees width and height are swapped, so a 1920x1080 preview at 90 gives an
     * output of 1080x1920. At 0 or 180 degrees the size passes through unchanged.
     */
    private fun updateRendererOrientation() {
        // 根据摄像头方向和预览尺寸调整渲染器输出尺寸
        val previewWidth: Int
        val previewHeight: Int
        // 根据orientation变换width 和height
        if (presenter.orientation == 90 || presenter.orientation == 270) {
            previewWidth = presenter.previewHeight
            previewHeight = presenter.previewWidth
        } else {
            previewWidth = presenter.previewWidth
            previewHeight = presenter.previewHeight
        }
        renderer.setOutputSize(previewWidth, previewHeight)
    }
}
