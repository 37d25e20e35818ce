/*
 * Writes news log lines through the NEWS logger of Loggers.
 */
package com.vellafen.api.common.news

import com.vellafen.api.util.Loggers

object NewsLog {
    fun log(tag: String, message: String) = Loggers.NEWS.log(tag, message)
}
