/*
 * Routes a face-type choice by its index. Index -2 jumps straight to one route. Any other index is
 * logged, mapped to a face type in the shared camera config, and then leads to navigation to a
 * second route. The face type is always set before that navigation.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.mc.cpyr.lib_camera.FaceType
import com.mc.cpyr.lib_camera.config.CameraConfig
import com.mc.cpyr.lib_camera.util.AppLogger
import com.stringcrypt.runtime.bytestring.decoder.StringDecoder
import com.stringcrypt.runtime.bytestring.decoder.TextDecoder

private val FaceTypeSelectAction: (Int) -> Unit = { selectedIndex: Int ->
    when (selectedIndex) {
        -2 -> ARouter.getInstance().build(TextDecoder.decode(byteArrayOf(), 152)).navigation()
        else -> {
            AppLogger.EventLogger.getInstance().log(TextDecoder.decode(byteArrayOf(), 58) + selectedIndex)
            // Only 0 to 3 set a face type: for example 2 selects CARTOON, while 4 or -1 keep the
            // previous type yet still navigate.
            when (selectedIndex) {
                0 -> CameraConfig.setFaceType(FaceType.AGE_CHANGE)
                1 -> CameraConfig.setFaceType(FaceType.BACK_CHILDHOOD)
                2 -> CameraConfig.setFaceType(FaceType.CARTOON)
                3 -> CameraConfig.setFaceType(FaceType.SWAP_GENDER)
            }
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), 186)).navigation()
        }
    }
}
