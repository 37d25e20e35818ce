/*
 * load fetches the list in the calling thread from the content server and parses the JSON array
 * into entries, so it blocks until the server answers.
 */
package com.vellafen.api.common.news.entity

import com.google.gson.Gson
import com.mc.cpyr.lib_common.net.ContentApi

/** One hot-list news entry. */
data class NewsItem(val title: String, val url: String) {
    companion object {
        /** The hot list of [key] and [host] from the content server (both "": the general list). */
        fun load(key: String = "", host: String = ""): List<NewsItem> =
            Gson().fromJson(ContentApi.get("news/hot", "key" to key, "host" to host), Array<NewsItem>::class.java).toList()
    }
}
