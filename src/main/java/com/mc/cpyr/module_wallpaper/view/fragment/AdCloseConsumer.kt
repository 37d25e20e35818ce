/*
 * Turns an AdStatus consumer into a plain callback: onClose runs only for CLOSE, and null or any
 * other status is ignored.
 */
package com.mc.cpyr.module_wallpaper.view.fragment

import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vellafen.api.function.Consumer

internal class AdCloseConsumer(
    private val onClose: () -> Unit
) : Consumer<AdStatus> {

    override fun accept(value: AdStatus?) {
        when (value) {
            AdStatus.CLOSE -> onClose()
            else -> Unit
        }
    }
}
