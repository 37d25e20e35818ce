/*
 * isSwitchOn always answers false, whatever the caller asks.
 */
package com.tz.gg.appproxy.config

/** The app's remote switches. No remote configuration service is here, so the switch stays off. */
object AppProxyConfig {
    fun isSwitchOn() = false
}
