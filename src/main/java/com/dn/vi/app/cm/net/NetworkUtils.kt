/*
 * Reports whether the device is online, using the shared connectivity check.
 */
package com.dn.vi.app.cm.net

import android.content.Context
import com.dn.vi.app.cm.utils.isAvailable

object NetworkUtils {
    fun isConnected(context: Context) = isAvailable(context)
}
