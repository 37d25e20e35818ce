/*
 * Other names for the camera logger in this package; every member returns the same EventLogger
 * instance.
 */
package com.mc.cpyr.lib_camera.util

import com.mc.cpyr.lib_camera.log.EventLogger as Logger

typealias EventLogger = Logger

object AppLogger {
    fun logger() = Logger.getInstance()

    fun event() = Logger.getInstance()

    object EventLogger {
        fun getInstance() = Logger.getInstance()
    }
}
