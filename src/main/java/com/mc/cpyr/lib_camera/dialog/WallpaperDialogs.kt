package com.mc.cpyr.lib_camera.dialog

import android.app.Dialog
import android.os.Bundle
import com.mc.cpyr.R
import com.mc.cpyr.lib_common.dialog.ButtonDialog

/** Asks before a wallpaper is applied; confirming gives BUTTON_POSITIVE. */
class ApplyConfirmDialog : ButtonDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments = args(null, getString(R.string.wallpaper_apply_message), getString(R.string.wallpaper_apply),
            negative = getString(R.string.wallpaper_cancel))
        return super.onCreateDialog(savedInstanceState)
    }
}

/** Tells that the live wallpaper is set. */
class WallpaperAppliedDialog : ButtonDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments = args(null, getString(R.string.wallpaper_applied), getString(R.string.dialog_ok))
        return super.onCreateDialog(savedInstanceState)
    }
}
