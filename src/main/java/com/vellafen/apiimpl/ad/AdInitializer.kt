/*
 * Startup task that registers the ad activity lifecycle callbacks on the application and installs
 * an AdCallback on AdManager.
 */
package com.vellafen.apiimpl.ad

import app.startup.task.BaseInitializer
import com.vellafen.api.app.AppHolder
import com.vellafen.api.biz.ad.AdManager

class AdInitializer : BaseInitializer() {
    override fun init() {
        AppHolder.getApplication().registerActivityLifecycleCallbacks(AdActivityLifecycleCallbacks.getInstance())
        AdManager.getInstance().setAdCallback(
            AdCallback()
        )
    }

}
