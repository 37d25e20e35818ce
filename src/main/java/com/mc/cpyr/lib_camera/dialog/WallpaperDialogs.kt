/*
 * Two fixed-text dialogs for wallpapers: a confirmation with apply and cancel buttons, and a
 * notice with an OK button.
 */
package com.mc.cpyr.lib_camera.dialog

import com.mc.cpyr.R
import com.mc.cpyr.lib_common.dialog.ButtonDialog

/** Asks before a wallpaper is applied; confirming gives BUTTON_POSITIVE. */
class ApplyConfirmDialog : ButtonDialog() {
    init {
        arguments = args(null, R.string.wallpaper_apply_message, R.string.wallpaper_apply, negative = R.string.wallpaper_cancel)
    }
}

/** Tells that the live wallpaper is set. */
class WallpaperAppliedDialog : ButtonDialog() {
    init {
        arguments = args(null, R.string.wallpaper_applied, R.string.dialog_ok)
    }
}
