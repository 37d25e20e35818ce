/*
 * Interfaces that link the camera screen, the presenter and the renderer. Two are markers for the
 * screen and the callback target, one announces each new preview texture, and one carries every
 * frame and the captured photo.
 */
package com.mc.cpyr.module_photo.camera

import android.graphics.Bitmap
import android.graphics.SurfaceTexture

/** The screen the camera shows on. */
interface CameraView

/** Marks the screen as the camera's callback target. */
interface CameraCallback

/** Told when the camera's preview texture is (re)created. */
interface CameraListener {
    fun onTextureUpdated(texture: SurfaceTexture)
}

/** Told of each camera frame, and of the photo the renderer captured. */
interface CameraFrameListener {
    fun onFrameAvailable(texture: SurfaceTexture)

    fun onPhotoCaptured(bitmap: Bitmap)
}
