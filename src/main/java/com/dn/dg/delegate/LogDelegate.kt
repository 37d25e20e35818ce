/*
 * Declares a logging contract with a debug switch and a tagged, levelled log call, plus an
 * extension that forwards to LogDelegateHolder's current delegate.
 */
package com.dn.dg.delegate

import android.content.Context
import androidx.annotation.Keep
import app.base.core.StringCodec
import app.base.core.log.LogDelegateHolder

@Keep
interface LogDelegate {
    companion object LogHelper {
        fun init(context: Context) {
            // nothing to initialize
        }

        /**
         * Works on any receiver, but the receiver itself is never passed to the log call.
         */
        fun Any.logObjectWithTag(tag: String = StringCodec.decoder.decode(byteArrayOf()), message: String) =
            LogDelegateHolder.instance.getDelegate().log(tag, message)
    }

    fun debugOn(): Boolean
    fun log(tag: String? = StringCodec.decoder.decode(byteArrayOf()), message: String, level: Int = 4)
}
