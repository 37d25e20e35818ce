/*
 * Gives the app-private video folder and creates it on each call if it is absent.
 */
package com.mc.cpyr.lib_camera

import com.dn.vi.app.base.app.FaceProxyApp
import java.io.File

object FileDirs {
    /** The live wallpaper's video in videoDir(). */
    const val VIDEO_NAME = "wallpaper.mp4"

    fun videoDir() = File(FaceProxyApp.getApp().filesDir, "video").apply { mkdirs() }
}
