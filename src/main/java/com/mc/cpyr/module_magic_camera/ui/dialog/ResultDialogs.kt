package com.mc.cpyr.module_magic_camera.ui.dialog

import com.dn.vi.app.base.app.FaceProxyApp
import com.mc.cpyr.module_magic_camera.R
import com.mc.cpyr.lib_common.dialog.ButtonDialog

private fun text(id: Int) = FaceProxyApp.getApp().getString(id)

/** Asks before leaving the result page: stay, or leave (BUTTON_NEUTRAL). */
class ExitDialog : ButtonDialog() {
    companion object {
        fun newInstance(title: String?) = ExitDialog().apply {
            arguments = args(title, text(R.string.magic_exit_message), text(R.string.magic_exit_stay), text(R.string.magic_leave))
        }
    }
}

/** Tells how saving went. */
class ConfirmDialogInfo : ButtonDialog() {
    companion object {
        fun newInstance(content: String, allowAdd: Boolean) = ConfirmDialogInfo().apply {
            arguments = args(null, content, text(R.string.dialog_ok))
        }
    }
}
