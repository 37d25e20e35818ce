/*
 * Implements CameraPresenter with Camera2. openCamera picks the first camera facing the current
 * side, chooses a preview size and opens the device. onOpened then makes a new SurfaceTexture,
 * hands it to the camera listener and builds a capture session, whose repeating preview starts
 * only if setPreviewReady(true) came first. All camera callbacks run on the given executor.
 * Listeners should be set before openCamera, because each open announces its texture once.
 */
package com.mc.cpyr.module_photo.camera

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.view.Surface
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor

/** Camera2 preview: opens the front or back camera into a detached SurfaceTexture that the renderer draws. */
class CameraPresenterImpl(fragment: Fragment, private val executor: Executor) : CameraPresenter {
    /**
     * requireContext throws if the fragment is not attached when the presenter is built.
     */
    private val manager = fragment.requireContext().getSystemService(CameraManager::class.java)
    /**
     * Starts with the back camera; switchCamera toggles between the two LENS_FACING values.
     */
    private var facing = CameraCharacteristics.LENS_FACING_BACK
    private var view: CameraView? = null
    private var cameraListener: CameraListener? = null
    private var frameListener: CameraFrameListener? = null
    /**
     * Read only in onConfigured, so a change after the session is configured takes effect at the
     * next open.
     */
    private var previewReady = false
    private var device: CameraDevice? = null
    private var session: CameraCaptureSession? = null

    override var captureCount = 0
    override val state get() = if (isFrontCamera()) 1 else 0
    override var orientation = 0
    override var previewWidth = 0
    override var previewHeight = 0

    override fun isFrontCamera() = facing == CameraCharacteristics.LENS_FACING_FRONT

    override fun switchCamera() {
        // Closing before opening releases the old device and session first; the size, orientation
        // and texture are then worked out again for the new camera.
        facing = if (isFrontCamera()) CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT
        closeCamera()
        openCamera()
    }

    override fun takePhoto() {
        captureCount++
    }

    override fun attachView(view: CameraView) {
        this.view = view
    }

    override fun setCameraListener(listener: CameraListener) {
        cameraListener = listener
    }

    override fun setFrameListener(listener: CameraFrameListener) {
        frameListener = listener
    }

    override fun setPreviewReady(ready: Boolean) {
        previewReady = ready
    }

    override fun openCamera() {
        // first throws NoSuchElementException when no camera faces that way.
        val id = manager.cameraIdList.first { manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing }
        val characteristics = manager.getCameraCharacteristics(id)
        // Orientation in degrees, 0 when the camera does not report it.
        orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        // Keeps sizes at most 1920 wide and takes the largest area: from 3840x2160, 1920x1080 and
        // 1280x720 it picks 1920x1080. maxBy throws when no size passes the filter, and !! throws
        // when the map is missing.
        val size = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            .getOutputSizes(SurfaceTexture::class.java).filter { it.width <= 1920 }.maxBy { it.width * it.height }
        // Stored here so that startPreview can size the texture buffer.
        previewWidth = size.width
        previewHeight = size.height
        // Without the CAMERA permission the system throws SecurityException; the callbacks below
        // run on executor.
        manager.openCamera(id, executor, object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                device = camera
                startPreview(camera)
            }

            // Disconnect and error both close the device without telling any listener.
            override fun onDisconnected(camera: CameraDevice) = camera.close()

            override fun onError(camera: CameraDevice, error: Int) = camera.close()
        })
    }

    private fun startPreview(camera: CameraDevice) {
        // Passing false means the texture is not single-buffered, and this constructor leaves it
        // detached from any GL context. Whoever draws it attaches it on the drawing thread, and
        // every open makes a new one.
        val texture = SurfaceTexture(false)
        // Set to the size picked in openCamera before the Surface is made, so the camera stream
        // uses that size.
        texture.setDefaultBufferSize(previewWidth, previewHeight)
        // The frame listener is read at every frame, so one set later still receives frames.
        texture.setOnFrameAvailableListener { frameListener?.onFrameAvailable(it) }
        // The listener hears of the texture before the session exists, so it can prepare the
        // texture before frames arrive.
        cameraListener?.onTextureUpdated(texture)
        val surface = Surface(texture)
        val callback = object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                this@CameraPresenterImpl.session = session
                // If the preview is not ready, the session is configured but stays idle until the
                // camera is reopened.
                if (previewReady) {
                    val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply { addTarget(surface) }
                    // No capture callback or handler is given, so per-frame results are not
                    // observed; frames reach the texture's listener instead.
                    session.setRepeatingRequest(request.build(), null, null)
                }
            }

            // A session that fails to configure is closed and never stored.
            override fun onConfigureFailed(session: CameraCaptureSession) = session.close()
        }
        camera.createCaptureSession(SessionConfiguration(SessionConfiguration.SESSION_REGULAR,
            listOf(OutputConfiguration(surface)), executor, callback))
    }

    /**
     * The session is closed before the device, and both are set to null, so a second call does
     * nothing and the next open starts fresh.
     */
    override fun closeCamera() {
        session?.close()
        device?.close()
        session = null
        device = null
    }
}
