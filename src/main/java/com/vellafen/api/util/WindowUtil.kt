/*
 * Changes flags on the Window it is given and keeps no state, so each call affects only that
 * window.
 */
package com.vellafen.api.util

import android.view.Gravity
import android.view.Window
import android.view.WindowManager

object WindowUtil {
    /** Full screen, over the status bar. */
    fun setFullScreen(window: Window) {
        // Passing the same value and mask turns FLAG_FULLSCREEN on and leaves every other window
        // flag unchanged.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** An input window at the bottom that the keyboard pushes up. */
    fun setupWindow(window: Window) {
        window.setGravity(Gravity.BOTTOM)
        // ADJUST_RESIZE shrinks the content area by the keyboard's height, and with bottom gravity
        // this keeps the input above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
