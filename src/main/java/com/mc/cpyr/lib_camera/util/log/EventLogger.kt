/*
 * Lets code in this package use the camera log package's event logger by its plain name.
 */
package com.mc.cpyr.lib_camera.util.log

typealias EventLogger = com.mc.cpyr.lib_camera.log.EventLogger
