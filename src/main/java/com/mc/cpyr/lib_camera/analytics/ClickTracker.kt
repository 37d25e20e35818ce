/*
 * Lets code use CameraAnalytics.ClickTracker by its short name; the stats package has a separate
 * ClickTracker with gallery events.
 */
package com.mc.cpyr.lib_camera.analytics

typealias ClickTracker = CameraAnalytics.ClickTracker
