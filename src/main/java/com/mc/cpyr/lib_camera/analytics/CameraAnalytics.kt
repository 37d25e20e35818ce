/*
 * Named event reports for the camera and background screens. Each one is an EventTracker call with
 * a fixed event name and no parameters. The nested ClickTracker holds the save, template-item,
 * result and wallpaper clicks and shares the private helper. Renaming an event string changes what
 * the tracker receives for every caller.
 */
package com.mc.cpyr.lib_camera.analytics

import com.tz.gg.appproxy.EventTracker

/** Camera and background screens' analytics, written to the event tracker. */
object CameraAnalytics {
    /**
     * Sends an empty map every time, unlike CameraConfig.logEvent, which adds the face type and
     * source.
     */
    private fun track(name: String) = EventTracker.onEvent(name, emptyMap())

    fun trackClose() = track("cameraClose")
    fun trackToggle() = track("cameraToggle")
    fun trackSwitch() = track("cameraSwitch")
    fun trackFace() = track("cameraFace")
    fun trackCapture() = track("cameraCapture")
    fun trackMore() = track("cameraMore")
    fun resumeTracking() = track("cameraResume")
    /**
     * Only reports an event; no state is cleared.
     */
    fun reset() = track("cameraReset")
    fun trackStart() = track("cameraStart")
    fun trackDenied() = track("cameraDenied")
    fun onBackClicked() = track("modelBack")
    fun onStartClicked() = track("modelStart")

    /**
     * Also reached through the typealias in this package; its reset sends a different event from
     * the outer reset.
     */
    object ClickTracker {
        fun trackSaveClick() = track("saveClick")
        // Item numbers are fixed in the event names: the botox and makeup items count from 0, the
        // luck and wishes items from 1.
        fun trackBotoxItem0() = track("botoxItem0")
        fun trackBotoxItem1() = track("botoxItem1")
        fun trackBotoxItem2() = track("botoxItem2")
        fun trackBotoxItem3() = track("botoxItem3")
        fun trackMakeupItem0() = track("makeupItem0")
        fun trackMakeupItem1() = track("makeupItem1")
        fun trackMakeupItem2() = track("makeupItem2")
        fun trackMakeupItem3() = track("makeupItem3")
        fun trackMakeupItem4() = track("makeupItem4")
        fun trackLuckItem1() = track("luckItem1")
        fun trackWishesItem1() = track("wishesItem1")
        fun trackWishesItem2() = track("wishesItem2")
        fun trackResultPageShow() = track("resultPageShow")
        fun trackActionClick() = track("resultActionClick")
        fun trackPageView() = track("wallpaperPageView")
        fun trackTabSelected() = track("wallpaperTabSelected")
        fun reset() = track("backgroundTabReset")
    }
}
