/*
 * One logger instance writes info lines under the tag Camera. The names i and d, CameraLog and
 * both AppLogger objects all reach that same instance.
 */
package com.mc.cpyr.lib_camera.log

import android.util.Log

/** The camera modules' logger; the other logger names hand on to it. */
class EventLogger private constructor() {
    fun log(message: String) {
        Log.i("Camera", message)
    }

    fun i(message: String) = log(message)

    /**
     * Also logs at info level, so debug filtering does not hide these lines.
     */
    fun d(message: String) = log(message)

    companion object {
        private val instance = EventLogger()

        @JvmStatic
        fun getInstance() = instance

        fun logger() = instance
    }
}

object CameraLog {
    fun logger() = EventLogger.getInstance()
}

object AppLogger {
    object EventLogger {
        fun getInstance() = com.mc.cpyr.lib_camera.log.EventLogger.getInstance()
    }
}
