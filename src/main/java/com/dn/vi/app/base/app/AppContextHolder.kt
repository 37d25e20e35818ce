/*
 * Two holders that hand out the running FaceProxyApp; each method returns the one instance stored
 * in its onCreate.
 */
package com.dn.vi.app.base.app

object AppContextHolder {
    fun getContext(): FaceProxyApp = FaceProxyApp.getApp()

    fun getAppContext(): FaceProxyApp = FaceProxyApp.getApp()
}

object AppContext {
    fun getContext(): FaceProxyApp = FaceProxyApp.getApp()

    fun get(): FaceProxyApp = FaceProxyApp.getApp()
}
