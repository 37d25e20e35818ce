/*
 * Gallery screen events for shown, item tapped and closed, each sent with no parameters; this is
 * separate from CameraAnalytics.ClickTracker.
 */
package com.mc.cpyr.lib_camera.stats

import com.tz.gg.appproxy.EventTracker

object ClickTracker {
    fun trackPageShow() = EventTracker.onEvent("galleryShow", emptyMap())
    fun trackItemClick() = EventTracker.onEvent("galleryItemClick", emptyMap())
    fun trackCloseClick() = EventTracker.onEvent("galleryClose", emptyMap())
}
