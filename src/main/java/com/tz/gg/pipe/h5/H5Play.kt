/*
 * Implementations open their web page using the context they are given.
 */
package com.tz.gg.pipe.h5

import android.content.Context

/** A web (H5) page service. */
interface H5Play {
    fun open(context: Context)
}
