/*
 * The Application stores itself for static access, then sets up MMKV storage, ARouter, the launch
 * counter and ads, and supplies WorkManager's configuration.
 */
package com.dn.vi.app.base.app

import android.app.Application
import androidx.work.Configuration
import com.alibaba.android.arouter.launcher.ARouter
import com.mc.cpyr.lib_camera.stat.UsageCounter
import com.tencent.mmkv.MMKV
import com.vellafen.apiimpl.ad.AdInitializer

class FaceProxyApp : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // Set first, so code run by the initializers below can call getApp; before this, getApp
        // throws.
        app = this
        MMKV.initialize(this)
        ARouter.init(this)
        // Must follow MMKV.initialize, because the counter reads and writes MMKV.
        UsageCounter.getInstance().increment()
        AdInitializer().init()
    }

    /** WorkManager starts on its first use with this (no library manifest merge here). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        private lateinit var app: FaceProxyApp

        @JvmStatic
        fun getApp(): FaceProxyApp = app
    }
}
