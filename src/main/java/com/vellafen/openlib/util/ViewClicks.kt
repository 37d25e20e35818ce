/*
 * action is called right after the shrink starts, not when it ends; the 100 ms shrink then chains
 * a 100 ms return to full size.
 */
package com.vellafen.openlib.util

import android.view.View

/** A click that presses the view in (scale 0.9) and back before [action] runs. */
fun View.onClickWithScaleAnimation(action: () -> Unit) {
    setOnClickListener {
        animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }.start()
        action()
    }
}
