/*
 * Shows a short toast through the application object, so it needs no activity.
 */
package com.mc.cpyr.lib_common.utils

import android.widget.Toast
import com.dn.vi.app.base.app.FaceProxyApp

object ToastUtils {
    fun show(message: String) = Toast.makeText(FaceProxyApp.getApp(), message, Toast.LENGTH_SHORT).show()
}
