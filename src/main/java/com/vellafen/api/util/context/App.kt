/*
 * Returns the application object from FaceProxyApp.getApp() and looks it up again on every access.
 */
package com.vellafen.api.util.context

import com.dn.vi.app.base.app.FaceProxyApp

val app: FaceProxyApp get() = FaceProxyApp.getApp()
