/*
 * File-private action that tracks a camera-start click, then sets the camera config source from a
 * decoded string.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import com.mc.cpyr.lib_camera.analytics.CameraAnalytics
import com.mc.cpyr.lib_camera.config.CameraConfig
import com.stringcrypt.runtime.bytestring.decoder.StringDecoder

private val CameraStartAction = {
    CameraAnalytics.ClickTracker.trackCameraStart()
    CameraConfig.setSource(StringDecoder.decode(byteArrayOf(), 111))
}
