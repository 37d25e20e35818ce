package com.mc.cpyr.lib_camera.dialog

import com.dn.vi.app.base.app.FaceProxyApp
import com.mc.cpyr.R
import com.mc.cpyr.lib_common.dialog.ButtonDialog

/** Making the photo failed: [button] (retry), or leave (BUTTON_NEUTRAL). */
class CameraDialogs : ButtonDialog() {
    companion object {
        fun newInstance(title: String, button: String) = CameraDialogs().apply {
            val app = FaceProxyApp.getApp()
            arguments = args(title, app.getString(R.string.magic_dialog_error), button, app.getString(R.string.magic_leave))
        }
    }
}
