/*
 * Hands callback to AdNetwork.show, which reports the ad's statuses to it.
 */
package com.vellafen.openlib.ui.ad

import ads.AdNetwork
import androidx.fragment.app.FragmentManager
import com.vellafen.api.biz.ad.entity.ad.AdStatus

object AdDialogHelper {
    fun showAd(scene: String, fm: FragmentManager, callback: (AdStatus) -> Unit) = AdNetwork.show(null, false, callback)
}
