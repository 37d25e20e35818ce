/*
 * Two ButtonDialog subclasses for the result page. One confirms leaving and finishes the activity
 * itself; the other shows a message with a single OK button.
 */
package com.mc.cpyr.module_magic_camera.ui.dialog

import android.content.DialogInterface
import com.mc.cpyr.module_magic_camera.R
import com.mc.cpyr.lib_common.dialog.ButtonDialog

/** Asks before leaving the result page: stay, or leave (BUTTON_NEUTRAL), which finishes the activity. */
class ExitDialog : ButtonDialog() {
    override fun onButton(which: Int) {
        // The result is reported first, then the activity finishes if the button was neutral; the
        // stay button only reports.
        super.onButton(which)
        if (which == DialogInterface.BUTTON_NEUTRAL) requireActivity().finish()
    }

    companion object {
        fun newInstance(title: String?) = ExitDialog().apply {
            // Stay is the positive button and leave is the neutral one, which matches the
            // BUTTON_NEUTRAL check in onButton.
            arguments = args(title, R.string.magic_exit_message, R.string.magic_exit_stay, R.string.magic_leave)
        }
    }
}

/** Tells how saving went. */
class ConfirmDialogInfo : ButtonDialog() {
    companion object {
        fun newInstance(content: String, allowAdd: Boolean) = ConfirmDialogInfo().apply {
            // With a null title the dialog shows only the content and an OK button.
            arguments = args(null, content, R.string.dialog_ok)
        }
    }
}
