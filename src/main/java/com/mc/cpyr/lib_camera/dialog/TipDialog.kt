/*
 * A usage-tip dialog with a fixed message and an OK button; showDialog shows it under the given
 * tag.
 */
package com.mc.cpyr.lib_camera.dialog

import androidx.fragment.app.FragmentManager
import com.mc.cpyr.R
import com.mc.cpyr.lib_common.dialog.ButtonDialog

/** The usage tip on the camera home. */
class TipDialog : ButtonDialog() {
    init {
        arguments = args(null, R.string.camera_tip_message, R.string.dialog_ok)
    }

    fun showDialog(fm: FragmentManager, tag: String) = show(fm, tag)
}
