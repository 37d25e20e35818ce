package com.mc.cpyr.lib_camera.analytics

import com.tz.gg.appproxy.EventTracker

/** Camera and background screens' analytics, written to the event tracker. */
object CameraAnalytics {
    private fun track(name: String) = EventTracker.onEvent(name, emptyMap())

    fun trackClose() = track("cameraClose")
    fun trackToggle() = track("cameraToggle")
    fun trackSwitch() = track("cameraSwitch")
    fun trackFace() = track("cameraFace")
    fun trackCapture() = track("cameraCapture")
    fun trackMore() = track("cameraMore")
    fun resumeTracking() = track("cameraResume")
    fun reset() = track("cameraReset")
    fun trackStart() = track("cameraStart")
    fun trackDenied() = track("cameraDenied")
    fun onBackClicked() = track("modelBack")
    fun onStartClicked() = track("modelStart")

    object ClickTracker {
        fun trackSaveClick() = track("saveClick")
        fun trackPageView() = track("wallpaperPageView")
        fun trackTabSelected() = track("wallpaperTabSelected")
        fun reset() = track("backgroundTabReset")
    }
}
