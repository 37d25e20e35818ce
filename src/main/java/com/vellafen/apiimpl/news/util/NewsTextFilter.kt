package com.vellafen.apiimpl.news.util

object NewsTextFilter {
    private val HOST = Regex("[a-z0-9-]+(\\.[a-z0-9-]+)*")

    /** The host that the typed text names (a bare host or a web address), or null. */
    fun filter(text: String): String? =
        text.trim().substringAfter("://").substringBefore('/').lowercase().takeIf { HOST.matches(it) }
}
