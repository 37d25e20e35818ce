/*
 * Counts app launches in MMKV storage; one shared instance.
 */
package com.mc.cpyr.lib_camera.stat

import com.tencent.mmkv.MMKV

/** How many times the app has been started, kept in MMKV. */
class UsageCounter private constructor() {
    /**
     * Stored as an int and widened to Long, so the count can never exceed the Int range; it reads
     * 0 before the first increment.
     */
    fun getCount(): Long = MMKV.defaultMMKV().decodeInt(KEY, 0).toLong()

    fun increment() {
        // The read and the write are two separate steps; Application.onCreate calls this once per
        // start.
        MMKV.defaultMMKV().encode(KEY, getCount().toInt() + 1)
    }

    companion object {
        private const val KEY = "usage_count"
        private val instance = UsageCounter()

        @JvmStatic
        fun getInstance() = instance
    }
}
