/*
 * Reads the screen size in pixels from the system display metrics, not from an activity's window.
 */
package com.dn.vi.app.base.app

import android.content.res.Resources

object ScreenInfo {
    fun screenWidth() = Resources.getSystem().displayMetrics.widthPixels

    fun screenHeight() = Resources.getSystem().displayMetrics.heightPixels
}
