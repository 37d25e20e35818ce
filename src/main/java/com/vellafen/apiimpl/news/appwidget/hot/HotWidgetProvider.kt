/*
 * Drives the hot-news home-screen widget. The provider starts HotWidgetScheduler when the first
 * widget is enabled, cancels it when the last one is disabled, and on update builds a
 * HotWidgetView for each widget id. The companion HotWidgetController keeps one shared WidgetData
 * in an AtomicReference. Its setters write the theme style, query and items into that object, and
 * HotListService's factory reads it back through getEntity. onReceive handles one custom action:
 * when no items are held it resets the theme and refreshes the widget, and in every case it then
 * reschedules.
 */
package com.vellafen.apiimpl.news.appwidget.hot

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vellafen.api.common.news.NewsLog
import com.vellafen.api.common.news.entity.NewsItem
import com.vellafen.apiimpl.news.appwidget.hot.schedule.HotWidgetScheduler
import com.vellafen.apiimpl.news.appwidget.hot.view.HotWidgetView
import com.vellafen.apiimpl.news.entity.WidgetData
import java.util.concurrent.atomic.AtomicReference
import protect.strings.runtime.codec.impl.ByteStringDecoder
import protect.strings.runtime.codec.impl.StringDecoder

class HotWidgetProvider : AppWidgetProvider() {

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        NewsLog.log(StringDecoder.decode(byteArrayOf(), 216), ByteStringDecoder.decode(byteArrayOf(), 5))
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        NewsLog.log(ByteStringDecoder.decode(byteArrayOf(), 41), StringDecoder.decode(byteArrayOf(), 97))
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        NewsLog.log(StringDecoder.decode(byteArrayOf(), 182), StringDecoder.decode(byteArrayOf(), 166))
        HotWidgetScheduler.cancel()
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        NewsLog.log(ByteStringDecoder.decode(byteArrayOf(), 235), ByteStringDecoder.decode(byteArrayOf(), 41))
        HotWidgetScheduler.start()
    }

    /**
     * super.onReceive runs first so that the standard widget broadcasts still reach onUpdate,
     * onEnabled and the other callbacks; only after that is the custom action matched.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null) return
        if (intent == null) return
        val action = intent.action ?: return
        NewsLog.log(StringDecoder.decode(byteArrayOf(), 56), StringDecoder.decode(byteArrayOf(), 162) + action)
        when (action) {
            // A null item list is treated the same as an empty one here, and the schedule is reset
            // even when items exist.
            StringDecoder.decode(byteArrayOf(), 89) -> {
                val items = getEntity().getItems()
                if (items.isNullOrEmpty()) {
                    //没有任何数据，将主题样式设为 1
                    setThemeStyle(1)
                    //更新一次布局
                    HotWidgetUpdater.update()
                    //更新一次数据状态
                    HotWidgetUpdater.refreshData()
                }
                //重置定时任务
                HotWidgetScheduler.schedule()
            }
        }
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        NewsLog.log(ByteStringDecoder.decode(byteArrayOf(), 19), StringDecoder.decode(byteArrayOf(), 100))
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        NewsLog.log(ByteStringDecoder.decode(byteArrayOf(), 58), ByteStringDecoder.decode(byteArrayOf(), 40))
        if (context == null) return
        if (appWidgetManager == null) return
        if (appWidgetIds == null) return
        // Each id gets its own freshly built HotWidgetView, which is updated before it is pushed
        // to AppWidgetManager.
        appWidgetIds.forEach {
            val remoteViews = HotWidgetView()
            remoteViews.update()
            appWidgetManager.updateAppWidget(it, remoteViews)
        }
    }

    /**
     * Shared by every provider instance and by HotListService, so the widget state lasts beyond a
     * single broadcast within the process.
     */
    companion object HotWidgetController {
        //当前小组件数据
        private val entityRef: AtomicReference<WidgetData> = AtomicReference(WidgetData())

        init {
            StringDecoder.decode(byteArrayOf(), 249)
            ByteStringDecoder.decode(byteArrayOf(), 190)
            StringDecoder.decode(byteArrayOf(), 209)
        }

        /**
         * Returns the held WidgetData, creating and storing a new one only if the reference is
         * null, so callers never get null.
         */
        fun getEntity(): WidgetData {
            entityRef.get()?.let {
                return it
            }
            WidgetData().let {
                entityRef.set(it)
                return it
            }
        }

        fun setThemeStyle(themeStyle: Int) {
            getEntity().setThemeStyle(themeStyle)
        }

        /**
         * A null query is stored as an empty string; saveText just forwards to this method.
         */
        fun setQuery(query: String?) {
            getEntity().setQuery(query ?: "")
        }

        fun saveText(text: String?) = setQuery(text)

        /**
         * A null list is passed through to WidgetData unchanged.
         */
        fun setItems(items: List<NewsItem>?) {
            getEntity().setItems(items)
        }
    }
}
