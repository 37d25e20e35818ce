/*
 * Events are only logged, at info level under the tag Event, as the name followed by the parameter
 * map.
 */
package com.tz.gg.appproxy

import android.util.Log

/** Analytics: every tracker writes its events here. */
object EventTracker {
    fun onEvent(name: String, params: Map<String, String>) {
        Log.i("Event", "$name $params")
    }
}
