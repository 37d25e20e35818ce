/*
 * Fills one row of the hot list. The rank shown is position + 1, so position 0 with the title
 * "Rain" reads "1. Rain". A null item blanks the text but still sets the theme colour.
 */
package com.vellafen.apiimpl.news.appwidget.hot.view

import android.widget.RemoteViews
import com.vellafen.api.R
import com.vellafen.api.common.news.entity.NewsItem
import com.vellafen.api.util.context.app

/** One row of the hot list: rank and title, empty without an item. */
class HotListItemView : RemoteViews(app.packageName, R.layout.widget_hot_item) {

    fun bind(position: Int, item: NewsItem?, themeStyle: Int) {
        setTextViewText(R.id.hotItemTitle, item?.let { "${position + 1}. ${it.title}" } ?: "")
        setTextColor(R.id.hotItemTitle, HotWidgetView.textColor(themeStyle))
    }
}
