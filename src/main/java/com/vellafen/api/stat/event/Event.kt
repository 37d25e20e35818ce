/*
 * Reports an event to EventTracker, with the constant's name as its single parameter key.
 */
package com.vellafen.api.stat.event

import com.tz.gg.appproxy.EventTracker

enum class Event {
    SHOW;

    fun track(name: String, value: String) = EventTracker.onEvent(name, mapOf(this.name to value))
}
