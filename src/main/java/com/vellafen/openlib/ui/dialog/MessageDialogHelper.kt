/*
 * Shows a ButtonDialog with no title and an OK button label, and routes its fragment result to a
 * callback.
 */
package com.vellafen.openlib.ui.dialog

import androidx.fragment.app.FragmentManager
import com.dn.vi.app.base.app.FaceProxyApp
import com.mc.cpyr.R
import com.mc.cpyr.lib_common.dialog.ButtonDialog

object MessageDialogHelper {
    private const val TAG = "message"

    /** Shows [message] with an OK button; [listener] runs when it is pressed. */
    fun show(message: String, fm: FragmentManager, listener: () -> Unit) {
        val dialog = ButtonDialog()
        dialog.arguments = ButtonDialog.args(null, message, FaceProxyApp.getApp().getString(R.string.dialog_ok))
        // Tied to the dialog's lifecycle under the key TAG: it fires for a result set under that
        // key, is removed when the dialog is destroyed, and replaces any earlier listener for the
        // same key.
        fm.setFragmentResultListener(TAG, dialog) { _, _ -> listener() }
        dialog.show(fm, TAG)
    }
}
