/*
 * Each call keeps its own timestamp, starting at 0, so the first tap always passes. A tap 300 ms
 * after an accepted one is dropped; one 500 ms later passes. Calling again replaces the listener
 * and resets the gate.
 */
package com.vellafen.openlib.ext

import android.view.View

private const val CLICK_INTERVAL = 500L

/** A click that ignores repeats within half a second. */
fun View.onSingleClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= CLICK_INTERVAL) {
            last = now
            action(it)
        }
    }
}
