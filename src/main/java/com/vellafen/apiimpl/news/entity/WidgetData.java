/*
 * A mutable holder with no checks. Until it is set, the theme style is 0, which HotWidgetView
 * draws dark. The query starts empty rather than null, and the item list is null.
 */
package com.vellafen.apiimpl.news.entity;

import com.vellafen.api.common.news.entity.NewsItem;

import java.util.List;

/** The hot widget's state: theme style, query text and the hot list. */
public class WidgetData {
    private int themeStyle;
    private String query = "";
    private List<NewsItem> items;

    public int getThemeStyle() {
        return themeStyle;
    }

    public void setThemeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public List<NewsItem> getItems() {
        return items;
    }

    public void setItems(List<NewsItem> items) {
        this.items = items;
    }
}
