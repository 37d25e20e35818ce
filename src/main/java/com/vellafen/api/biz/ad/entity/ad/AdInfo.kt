/*
 * Option, extra and label are optional and set by callers before the ad shows. toString prints all
 * four, showing null for any that are unset.
 */
package com.vellafen.api.biz.ad.entity.ad

/** One ad request. */
class AdInfo(val adId: String) {
    private var option: AdRequestOption? = null
    private var extra: String? = null
    private var label: String? = null

    fun setOption(option: AdRequestOption) {
        this.option = option
    }

    fun setExtraInfo(extra: String, label: String) {
        this.extra = extra
        this.label = label
    }

    override fun toString() = "AdInfo($adId, $option, $extra, $label)"
}
