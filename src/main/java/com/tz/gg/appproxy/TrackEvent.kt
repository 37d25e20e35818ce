/*
 * A top-level shortcut that passes an event unchanged to EventTracker.onEvent.
 */
package com.tz.gg.appproxy

fun trackEvent(name: String, params: Map<String, String>) = EventTracker.onEvent(name, params)
