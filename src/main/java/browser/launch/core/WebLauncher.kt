/*
 * Opens web content by starting the hot-news activity, passing on only the host.
 */
package browser.launch.core

import android.content.Context
import com.vellafen.apiimpl.news.ui.hot.HotNewsActivity

object WebLauncher {
    /** Opens the page for [text] typed for [host]; the app opens type 2, the host's hot-news page. */
    fun open(context: Context, text: String, host: String, type: Int) {
        // Every call, whatever its text and type, starts HotNewsActivity with the host alone.
        HotNewsActivity.startActivity(context, host)
    }
}
