package com.mc.cpyr.lib_common.net

import com.dn.vi.app.base.app.FaceProxyApp
import com.mc.cpyr.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The content server: its base URL is the `content_base_url` setting. */
object ContentApi {

    fun url(path: String): String = FaceProxyApp.getApp().getString(R.string.content_base_url) + path

    /** GETs [path] with [params]; an HTTP error raises an IOException. */
    fun get(path: String, vararg params: Pair<String, String>): String {
        val query = params.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        val connection = URL(url(path) + if (query.isEmpty()) "" else "?$query").openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} for $path")
            return connection.inputStream.bufferedReader().readText()
        } finally {
            connection.disconnect()
        }
    }
}
