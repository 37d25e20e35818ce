/*
 * Blocking HTTP client over HttpURLConnection. get, post and download each build a full address
 * and hand it to load, which sends an optional JSON body and returns the response bytes. Every
 * call blocks, so it has to run off the main thread.
 */
package com.mc.cpyr.lib_common.net

import com.dn.vi.app.base.app.FaceProxyApp
import com.mc.cpyr.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The content server: its base URL is the `content_base_url` setting. An HTTP error raises an IOException. */
object ContentApi {

    fun url(path: String): String = FaceProxyApp.getApp().getString(R.string.content_base_url) + path

    /** GETs [path] with [params] as text. */
    fun get(path: String, vararg params: Pair<String, String>): String {
        // Keys are sent as they are and values are form-encoded: ("q", "a b") becomes q=a+b, and
        // two pairs are joined by &.
        val query = params.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        // When there are no params, no question mark is added; the bytes are decoded with the
        // platform default charset, which is UTF-8 on Android.
        return String(load(url(path) + if (query.isEmpty()) "" else "?$query", null))
    }

    /** POSTs [body] (JSON) to [path], answering text. */
    fun post(path: String, body: String): String = String(load(url(path), body.toByteArray()))

    /** The bytes at [url], a full address or a path on the server. */
    fun download(url: String): ByteArray = load(if (url.contains("://")) url else url(url), null)

    private fun load(address: String, body: ByteArray?): ByteArray {
        val connection = URL(address).openConnection() as HttpURLConnection
        try {
            // A body turns the request into a POST with a JSON content type; without a body the
            // connection stays a GET.
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body) }
            }
            // Any status outside 200..299 raises IOException. The message holds the error body, or
            // the text null when the connection has no error stream.
            if (connection.responseCode !in 200..299) {
                throw IOException("HTTP ${connection.responseCode} for $address: " +
                    connection.errorStream?.bufferedReader()?.readText())
            }
            return connection.inputStream.readBytes()
        } finally {
            // Runs after the bytes are read and also when the request fails.
            connection.disconnect()
        }
    }
}
