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
        val onClick = DialogInterface.OnClickListener { _, which ->
            parentFragmentManager.setFragmentResult(tag.orEmpty(), bundleOf(WHICH to which))
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(POSITIVE), onClick)
            .setNeutralButton(args.getString(NEUTRAL), onClick)
            .setNegativeButton(args.getString(NEGATIVE), onClick)
            .create()
    }

    companion object {
        const val WHICH = "which"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEUTRAL = "neutral"
        private const val NEGATIVE = "negative"

        /** Arguments for a dialog; a button without text is not shown. */
        fun args(title: String?, message: String?, positive: String?, neutral: String? = null, negative: String? = null) =
            bundleOf(TITLE to title, MESSAGE to message, POSITIVE to positive, NEUTRAL to neutral, NEGATIVE to negative)
    }
}
