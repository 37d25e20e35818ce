package com.vellafen.api.biz.ad.entity.ad

import androidx.appcompat.widget.ooO00O00

/** One ad request. */
class AdInfo(val adId: String) {
    private var option: ooO00O00? = null
    private var extra: String? = null
    private var label: String? = null

    fun setOption(option: ooO00O00) {
        this.option = option
    }

    fun setExtraInfo(extra: String, label: String) {
        this.extra = extra
        this.label = label
    }

    override fun toString() = "AdInfo($adId, $option, $extra, $label)"
}
