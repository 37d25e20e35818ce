/*
 * Consumes each ad result by logging its toString on the AD channel and takes no other action.
 */
package com.vellafen.apiimpl.ad

import com.vellafen.api.biz.ad.entity.ad.AdInfo
import com.vellafen.api.biz.ad.result.AdResult
import com.vellafen.api.callback.ResultConsumer
import com.vellafen.api.util.Loggers

/** Receives every ad event and logs it. */
class AdCallback : ResultConsumer<AdResult<AdInfo>> {
    override fun accept(t: AdResult<AdInfo>) = Loggers.AD.log("AdCallback", t.toString())
}
