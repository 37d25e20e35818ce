/*
 * Registers a fragment-result listener under the tag, tied to the host fragment's lifecycle, and
 * then shows the dialog under that same tag so the button code comes back to onResult.
 */
package com.mc.cpyr.lib_common.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows a dialog for [host] and passes its button result back. */
class CommonDialog(private val host: Fragment) {
    fun show(dialog: DialogFragment, fm: FragmentManager, tag: String, onResult: (Int) -> Unit) {
        // The listener is registered before show so that no result can come before it. Registering
        // again under the same tag replaces this listener.
        fm.setFragmentResultListener(tag, host) { _, result -> onResult(result.getInt(ButtonDialog.WHICH)) }
        dialog.show(fm, tag)
    }
}
