/*
 * Builds an AlertDialog from the bundle that args makes and sends the tapped button back as a
 * fragment result on the parent fragment manager. The result key is the tag the dialog was shown
 * with, which is how CommonDialog's listener finds it.
 */
package com.mc.cpyr.lib_common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** A message dialog whose button (DialogInterface.BUTTON_*) goes back as the fragment result under its tag. */
open class ButtonDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // An Int is read as a string resource id; any other value must be a String or null, or the
        // cast throws ClassCastException.
        fun text(key: String) = args.get(key).let { if (it is Int) getString(it) else it as String? }
        // One listener serves all three buttons; the which code tells them apart.
        val onClick = DialogInterface.OnClickListener { _, which -> onButton(which) }
        return AlertDialog.Builder(requireContext())
            .setTitle(text(TITLE))
            .setMessage(text(MESSAGE))
            .setPositiveButton(text(POSITIVE), onClick)
            .setNeutralButton(text(NEUTRAL), onClick)
            .setNegativeButton(text(NEGATIVE), onClick)
            .create()
    }

    /** Reports the button; a dialog whose button acts on its own does that too. */
    protected open fun onButton(which: Int) {
        // A listener gets the result only when it is registered under the same tag that was passed
        // to show.
        parentFragmentManager.setFragmentResult(tag.orEmpty(), bundleOf(WHICH to which))
    }

    companion object {
        /**
         * Public key of the button code in the result bundle; CommonDialog reads it back with
         * getInt.
         */
        const val WHICH = "which"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEUTRAL = "neutral"
        private const val NEGATIVE = "negative"

        /** Arguments for a dialog, each a text or a string resource id; a button without text is not shown. */
        fun args(title: Any?, message: Any?, positive: Any?, neutral: Any? = null, negative: Any? = null) =
            bundleOf(TITLE to title, MESSAGE to message, POSITIVE to positive, NEUTRAL to neutral, NEGATIVE to negative)
    }
}
