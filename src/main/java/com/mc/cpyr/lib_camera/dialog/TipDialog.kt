package com.mc.cpyr.lib_camera.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.mc.cpyr.R
import com.mc.cpyr.lib_common.dialog.ButtonDialog

/** The usage tip on the camera home. */
class TipDialog : ButtonDialog() {
    fun showDialog(fm: FragmentManager, tag: String) = show(fm, tag)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments = args(null, getString(R.string.camera_tip_message), getString(R.string.dialog_ok))
        return super.onCreateDialog(savedInstanceState)
    }
}
