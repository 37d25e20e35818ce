/*
 * Runs the given action only when it receives the CLOSE ad status.
 */
package app.ads

import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vellafen.api.function.Consumer

internal class CloseAdConsumer(private val action: () -> Unit) : Consumer<AdStatus> {
    override fun accept(t: AdStatus?) {
        when (t) {
            // Null and every other status do nothing.
            AdStatus.CLOSE -> action.invoke()
            else -> {}
        }
    }
}
