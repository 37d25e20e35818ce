package com.mc.cpyr.lib_camera

/** The camera session: the chosen face type. */
object CameraConfig {
    var type: FaceType = FaceType.BACK_CHILDHOOD
}
