/*
 * Starts MainActivity in a new task with an extra that names the class of the screen fragment it
 * should show.
 */
package com.mc.cpyr.lib_common.navigation

import android.content.Intent
import com.dn.vi.app.base.app.FaceProxyApp
import com.mc.cpyr.MainActivity

/** Opens pages through the launcher, which shows the screen whose fragment class it is given. */
object Navigator {
    private const val ACTION_PAGE = "com.mc.cpyr.module_photo.fragment.CameraPreviewFragment"

    /** The action page: the camera. */
    fun openActionPage() {
        val app = FaceProxyApp.getApp()
        // The start comes from the application context, not an activity, so FLAG_ACTIVITY_NEW_TASK
        // is required.
        app.startActivity(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_SCREEN, ACTION_PAGE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
