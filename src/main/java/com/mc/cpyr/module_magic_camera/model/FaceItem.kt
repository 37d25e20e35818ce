package com.mc.cpyr.module_magic_camera.model

import com.mc.cpyr.lib_camera.FaceType

/** A face effect: its type, icon, title and description. */
class FaceItem(val type: FaceType, val icon: Int, val title: String, val description: String)
