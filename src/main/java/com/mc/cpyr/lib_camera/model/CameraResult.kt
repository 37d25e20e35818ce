/*
 * Value types for the camera: the captured photo, and a wrapper that pairs a success flag with
 * data that may be absent.
 */
package com.mc.cpyr.lib_camera.model

import android.graphics.Bitmap
import com.mc.cpyr.lib_camera.FaceType

/** A captured photo: the face type it was taken for, its file and its bitmap. */
class CameraResult(val type: FaceType?, val imagePath: String?, val bitmap: Bitmap?)

/** A result that may have failed. */
class Resource<T>(private val data: T?, private val success: Boolean) {
    fun isSuccess() = success

    fun data() = data
}
