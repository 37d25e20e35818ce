/*
 * onFinish runs on every COMPLETE status that AdNetwork reports, and every other status is
 * ignored.
 */
package com.vellafen.openlib.ui.unlock

import ads.AdNetwork
import androidx.fragment.app.FragmentManager
import com.vellafen.api.biz.ad.entity.ad.AdStatus

/** Unlocks a feature with a rewarded ad (the ad stand-in); [onFinish] runs once the ad is watched through. */
object UnlockHelper {
    fun show(scene: String, fm: FragmentManager, onFinish: () -> Unit) {
        AdNetwork.show(null, true) { if (it == AdStatus.COMPLETE) onFinish() }
    }
}
