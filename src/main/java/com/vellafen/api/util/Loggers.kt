/*
 * Logs at info level under a combined tag, so channel AD with tag "AdCallback" logs as
 * "AD/AdCallback"; ApiLogger always uses the API channel.
 */
package com.vellafen.api.util

import android.util.Log

/** The api modules' log channels; the other logger names hand on to them. */
enum class Loggers {
    AD, API, NEWS;

    fun log(tag: String, message: String) {
        Log.i("$name/$tag", message)
    }
}

object ApiLogger {
    fun log(tag: String, message: String) = Loggers.API.log(tag, message)
}
