/*
 * Sets the session's face type when the user picks an effect.
 */
package com.mc.cpyr.lib_camera.util

import com.mc.cpyr.lib_camera.CameraConfig
import com.mc.cpyr.lib_camera.FaceType

object PageClickUtils {
    fun selectFaceType(type: FaceType) {
        CameraConfig.type = type
    }
}
