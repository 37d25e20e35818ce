/*
 * A PopupWindow that inflates the wallpaper info layout at construction and closes when the user
 * touches outside it.
 */
package com.mc.cpyr.module_wallpaper.view.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

import com.mc.cpyr.module_wallpaper.LayoutIds

class WallpaperInfoPopupWindow(val context: Context?) : PopupWindow(context) {
    init {
        inflateContentView()
    }

    private fun inflateContentView() {
        val contentView = LayoutInflater.from(context).inflate(LayoutIds.wallpaperInfoPopup, null)
        initContentView(contentView)
    }

    private fun initContentView(contentView: View) {
        this.contentView = contentView
        // A non-null background lets older platform versions deliver outside touches and dismiss
        // the popup.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        // Focus lets the popup take key events such as Back.
        isFocusable = true
        setTouchInterceptor { v, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                Log.i(
                    o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 215),
                    o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000.oO0o0O(byteArrayOf(), 19)
                );
                dismiss()
            }
            // Returning false lets the popup's own touch handling still run after this
            // interceptor.
            false
        }
    }
}
