/*
 * Supplies the rows for the hot-list widget's collection view. The service hands out a
 * HotListFactory, which copies the theme style and items from HotWidgetProvider's shared
 * WidgetData when it is created and again on each data-set change. Each row is built by
 * HotListItemView.bind from the row's position, the item at that position (or null) and the theme
 * style.
 */
package com.vellafen.apiimpl.news.appwidget.hot

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.vellafen.api.common.news.NewsLog
import com.vellafen.api.common.news.entity.NewsItem
import com.vellafen.apiimpl.news.appwidget.hot.view.HotListItemView
import protect.strings.runtime.codec.impl.ByteStringDecoder
import protect.strings.runtime.codec.impl.StringDecoder

class HotListService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return HotListFactory(this)
    }

    /**
     * Holds a snapshot of items and themeStyle; until onCreate or onDataSetChanged runs, items is
     * null and every row binds a null item.
     */
    class HotListFactory(context: Context) : RemoteViewsService.RemoteViewsFactory {
        private var items: List<NewsItem>? = null
        private var themeStyle = 0

        override fun onCreate() {
            NewsLog.log(ByteStringDecoder.decode(byteArrayOf(), 246), StringDecoder.decode(byteArrayOf(), 96))
            val entity = HotWidgetProvider.getEntity()
            themeStyle = entity.getThemeStyle()
            items = entity.getItems()
        }

        override fun onDataSetChanged() {
            NewsLog.log(StringDecoder.decode(byteArrayOf(), 126), StringDecoder.decode(byteArrayOf(), 156))
            val entity = HotWidgetProvider.getEntity()
            themeStyle = entity.getThemeStyle()
            items = entity.getItems()
        }

        override fun onDestroy() {
            NewsLog.log(StringDecoder.decode(byteArrayOf(), 136), ByteStringDecoder.decode(byteArrayOf(), 48))
        }

        /**
         * The count is fixed at 8 whatever the list size, so with 5 items, positions 5 to 7 bind a
         * null item through getOrNull in getViewAt.
         */
        override fun getCount(): Int {
            return 8
        }

        override fun getViewAt(position: Int): RemoteViews {
            val item = items?.getOrNull(position)
            NewsLog.log(StringDecoder.decode(byteArrayOf(), 86), ByteStringDecoder.decode(byteArrayOf(), 218) + item)
            val listRemoteView = HotListItemView()
            listRemoteView.bind(position, item, themeStyle)
            return listRemoteView
        }

        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Ids are plain positions and hasStableIds reports false, so an id does not follow an item
         * when the list changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        companion object {
            init {
                ByteStringDecoder.decode(byteArrayOf(), 59)
            }
        }
    }
}
