/*
 * Lets code in this package use the session state object under the name CameraConfig.
 */
package com.mc.cpyr.lib_camera.config

typealias CameraConfig = com.mc.cpyr.lib_camera.CameraConfig
