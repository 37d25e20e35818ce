/*
 * Adapts a plain callback into an AdStatus consumer that runs it only when the ad reports
 * completion.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vellafen.api.function.Consumer

class AdCompleteCallback(private val onComplete: () -> Unit) : Consumer<AdStatus> {
    override fun accept(it: AdStatus?) {
        when (it) {
            AdStatus.COMPLETE -> onComplete.invoke()
            else -> {}
        }
    }
}
