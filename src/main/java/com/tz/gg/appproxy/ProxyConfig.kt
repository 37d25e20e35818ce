package com.tz.gg.appproxy

/** The app's remote switch. No remote configuration is served here, so it stays off. */
object ProxyConfig {
    fun isSwitchOn() = false
}
