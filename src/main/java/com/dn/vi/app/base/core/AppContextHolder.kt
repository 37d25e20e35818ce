/*
 * Gives the running FaceProxyApp to code in this package.
 */
package com.dn.vi.app.base.core

import com.dn.vi.app.base.app.FaceProxyApp

object AppContextHolder {
    fun getContext(): FaceProxyApp = FaceProxyApp.getApp()
}
