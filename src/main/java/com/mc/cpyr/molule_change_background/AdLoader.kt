/*
 * Shows options.rewarded in container through AdNetwork and logs each value its callback gives as
 * "ad <scene>: <value>", returning what AdNetwork.show returns.
 */
package com.mc.cpyr.molule_change_background

import ads.AdNetwork
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mc.cpyr.lib_camera.log.EventLogger
import com.vellafen.admodule.config.AdOptions

object AdLoader {
    fun show(container: ViewGroup, scene: String, options: AdOptions, host: Fragment) =
        AdNetwork.show(container, options.rewarded) { EventLogger.getInstance().log("ad $scene: $it") }
}
