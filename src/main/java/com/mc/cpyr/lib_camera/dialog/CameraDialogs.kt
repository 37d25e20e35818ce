/*
 * Builds the error dialog shown when the face photo fails, with a given title and retry text and a
 * fixed message and leave button.
 */
package com.mc.cpyr.lib_camera.dialog

import com.mc.cpyr.R
import com.mc.cpyr.lib_common.dialog.ButtonDialog

/** Making the photo failed: [button] (retry), or leave (BUTTON_NEUTRAL). */
class CameraDialogs : ButtonDialog() {
    companion object {
        fun newInstance(title: String, button: String) = CameraDialogs().apply {
            arguments = args(title, R.string.magic_dialog_error, button, R.string.magic_leave)
        }
    }
}
