/*
 * Writes log lines through the API logger of Loggers.
 */
package com.vellafen.api.log.impl

import com.vellafen.api.util.Loggers

object DefaultLogger {
    fun log(tag: String, message: String) = Loggers.API.log(tag, message)
}
