/*
 * update() builds the whole widget from HotWidgetProvider's entity. Background and query colours
 * follow its theme style, the list rows are served by HotListService, and tapping the query starts
 * HotInputActivity with the query as an extra. HotWidgetUpdater builds a fresh instance for each
 * widget.
 */
package com.vellafen.apiimpl.news.appwidget.hot.view

import android.app.PendingIntent
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import codec.strings.runtime.decode.impl.StringDecoder
import com.vellafen.api.R
import com.vellafen.api.util.context.app
import com.vellafen.apiimpl.news.appwidget.hot.HotListService
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider
import com.vellafen.apiimpl.news.ui.hot.HotInputActivity

/** The hot widget: the query (a tap opens the input page with it) over the hot list of [HotListService]. */
class HotWidgetView : RemoteViews(app.packageName, R.layout.widget_hot) {

    fun update() {
        val entity = HotWidgetProvider.getEntity()
        // RemoteViews has no setter for the background colour, so the view's setBackgroundColor is
        // called by name with the resolved colour int.
        setInt(R.id.hotRoot, "setBackgroundColor", color(entity.getThemeStyle(), R.color.hot_card_light, R.color.hot_card_dark))
        setTextViewText(R.id.hotQuery, entity.getQuery())
        setTextColor(R.id.hotQuery, textColor(entity.getThemeStyle()))
        // The rows come from the service's factory; this view only binds the list to it.
        setRemoteAdapter(R.id.hotList, Intent(app, HotListService::class.java))
        val input = Intent(app, HotInputActivity::class.java)
            .putExtra(StringDecoder.decode(byteArrayOf(), 247), entity.getQuery())
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so each tap carries the query from the latest update.
        setOnClickPendingIntent(R.id.hotQuery, PendingIntent.getActivity(app, 0, input,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }

    companion object {
        /** Theme 1 is dark text on a light card, any other dark card with light text. */
        fun textColor(themeStyle: Int) = color(themeStyle, R.color.hot_text_dark, R.color.hot_text_light)

        /**
         * Only style 1 picks the first colour; 0, 2 or any other value picks the second.
         */
        private fun color(themeStyle: Int, light: Int, dark: Int) =
            ContextCompat.getColor(app, if (themeStyle == 1) light else dark)
    }
}
