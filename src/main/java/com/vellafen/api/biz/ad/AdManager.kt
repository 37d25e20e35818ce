/*
 * A single shared instance shows an ad in a container and reports every status that the ad network
 * returns. The caller's bind runs first on a fresh AdInfo, so any option it sets is in place
 * before the ad shows. Each status is wrapped in an AdResult with no message and goes first to the
 * global callback, if one is set, and then to the caller.
 */
package com.vellafen.api.biz.ad

import android.app.Activity
import ads.AdNetwork
import com.vellafen.api.biz.ad.container.AdContainer
import com.vellafen.api.biz.ad.entity.ad.AdInfo
import com.vellafen.api.biz.ad.result.AdResult
import com.vellafen.api.callback.ResultConsumer

/** Shows an ad through the ad network, handing each result to the caller and to the global ad callback. */
class AdManager private constructor() {
    private var adCallback: ResultConsumer<AdResult<AdInfo>>? = null

    fun setAdCallback(callback: ResultConsumer<AdResult<AdInfo>>) {
        adCallback = callback
    }

    fun showAd(
        adId: String,
        container: AdContainer,
        activity: Activity,
        bind: (AdInfo) -> Unit,
        result: (AdResult<AdInfo>) -> Unit
    ) {
        val info = AdInfo(adId)
        bind(info)
        AdNetwork.show(container.viewGroup, false) { status ->
            val adResult = AdResult(info, status, null)
            adCallback?.accept(adResult)
            result(adResult)
        }
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
