/*
 * Writes message and the throwable's stack trace at error level under tag.
 */
package com.welbelio;

import android.util.Log;

public final class CoreLog {
    public static void logError(Throwable throwable, String tag, String message) {
        Log.e(tag, message, throwable);
    }
}
