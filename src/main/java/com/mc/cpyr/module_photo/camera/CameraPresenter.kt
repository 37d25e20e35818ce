/*
 * Contract for the preview screen's camera. It reports the preview size, the sensor orientation
 * and which side is in use, and lets the screen open, close and switch the camera and register
 * listeners for textures and frames.
 */
package com.mc.cpyr.module_photo.camera

/** Controls the device camera for the preview screen. */
interface CameraPresenter {
    val captureCount: Int
    /** 1 for the front camera, 0 for the back one. */
    val state: Int
    val orientation: Int
    val previewWidth: Int
    val previewHeight: Int

    fun isFrontCamera(): Boolean
    fun switchCamera()
    fun takePhoto()
    fun attachView(view: CameraView)
    fun setCameraListener(listener: CameraListener)
    fun setFrameListener(listener: CameraFrameListener)
    fun setPreviewReady(ready: Boolean)
    fun openCamera()
    fun closeCamera()
}
