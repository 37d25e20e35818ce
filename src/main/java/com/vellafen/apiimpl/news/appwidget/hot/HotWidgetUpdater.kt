/*
 * Drives the hot widgets through AppWidgetManager. update pushes a freshly built view to every
 * placed widget. refreshData loads the hot list on a new thread, stores it with the provider and
 * tells every widget's list to reload.
 */
package com.vellafen.apiimpl.news.appwidget.hot

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.vellafen.api.R
import com.vellafen.api.common.news.NewsLog
import com.vellafen.api.common.news.entity.NewsItem
import com.vellafen.api.util.context.app
import com.vellafen.apiimpl.news.appwidget.hot.view.HotWidgetView
import java.io.IOException
import kotlin.concurrent.thread

object HotWidgetUpdater {
    /**
     * These are getters rather than stored values, so each use finds the widgets that are placed
     * at that moment.
     */
    private val manager get() = AppWidgetManager.getInstance(app)
    private val ids get() = manager.getAppWidgetIds(ComponentName(app, HotWidgetProvider::class.java))

    /** Redraws every hot widget. */
    fun update() {
        ids.forEach { manager.updateAppWidget(it, HotWidgetView().apply { update() }) }
    }

    /** Fetches the hot list off the main thread into the widget data, then tells the lists. */
    fun refreshData() {
        thread {
            try {
                HotWidgetProvider.setItems(NewsItem.load())
                // Called after setItems, so the list reload this triggers reads the new items. A
                // load failure skips both steps and the widgets keep their old data.
                manager.notifyAppWidgetViewDataChanged(ids, R.id.hotList)
            } catch (e: IOException) {
                NewsLog.log("HotWidget", "refresh failed: $e")
            }
        }
    }
}
