/*
 * Event reports for the wallpaper detail screen. Each method sends one fixed event name to
 * EventTracker with no parameters.
 */
package com.mc.cpyr.lib_camera.analytics

import com.tz.gg.appproxy.EventTracker

/** Wallpaper detail screen's analytics, written to the event tracker. */
object WallpaperAnalytics {
    /**
     * The same form as the CameraAnalytics helper, kept private so only these names are sent.
     */
    private fun track(name: String) = EventTracker.onEvent(name, emptyMap())

    fun reportSetWallpaperClick() = track("wallpaperSetClick")
    fun reportPreviewUse() = track("wallpaperPreviewUse")
    fun reportLiveWallpaperSet() = track("liveWallpaperSet")
    fun reportApplyClick() = track("wallpaperApplyClick")
    fun reportApplyConfirmed() = track("wallpaperApplyConfirmed")
    fun reportBackClick() = track("wallpaperBackClick")
    fun reportDetailExit() = track("wallpaperDetailExit")
}
