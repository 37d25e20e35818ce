// Stand-in for the ad network (ads are not rebuilt here). An ad is a plain placeholder: with a container it shows
// there and reports SHOW_SUCCESS (and COMPLETE for a rewarded ad), then CLOSE when tapped away; without one
// (interstitials) it reports SHOW_SUCCESS, COMPLETE for a rewarded ad, and CLOSE at once.
package ads

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.vellafen.api.biz.ad.entity.ad.AdStatus

object AdNetwork {
    fun show(container: ViewGroup?, rewarded: Boolean, listener: (AdStatus) -> Unit) {
        if (container == null) {
            listener(AdStatus.SHOW_SUCCESS)
            if (rewarded) listener(AdStatus.COMPLETE)
            listener(AdStatus.CLOSE)
            return
        }
        val placeholder = TextView(container.context).apply {
            text = "Ad · tap to close"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
            setTextColor(Color.DKGRAY)
            minHeight = (48 * resources.displayMetrics.density).toInt()
        }
        placeholder.setOnClickListener {
            container.removeView(placeholder)
            listener(AdStatus.CLOSE)
        }
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        listener(AdStatus.SHOW_SUCCESS)
        if (rewarded) listener(AdStatus.COMPLETE)
    }
}
