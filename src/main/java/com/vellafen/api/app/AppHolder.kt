/*
 * Gives Java callers a static getApplication that returns FaceProxyApp's app.
 */
package com.vellafen.api.app

import com.dn.vi.app.base.app.FaceProxyApp

object AppHolder {
    @JvmStatic
    fun getApplication(): FaceProxyApp = FaceProxyApp.getApp()
}
