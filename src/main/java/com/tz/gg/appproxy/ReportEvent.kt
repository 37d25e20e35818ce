package com.tz.gg.appproxy

fun reportEvent(name: String, params: Map<String, String>) = EventTracker.onEvent(name, params)
