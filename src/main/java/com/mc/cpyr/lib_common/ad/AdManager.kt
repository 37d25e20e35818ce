/*
 * Passes the ad container and the status listener on to AdNetwork.show, which does the actual
 * display and reports each AdStatus back.
 */
package com.mc.cpyr.lib_common.ad

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import ads.AdNetwork
import com.vellafen.api.biz.ad.entity.ad.AdStatus

/** Shows the ad [id] in [container] through the ad network. */
object AdManager {
    fun showAd(id: String, container: ViewGroup, owner: LifecycleOwner, option: AdShowOption, listener: (AdStatus) -> Unit) =
        AdNetwork.show(container, false, listener)
}
