/*
 * Compresses a bitmap to a JPEG file at quality 90; use closes the stream even when compress
 * throws.
 */
package com.mc.cpyr.module_photo.utils

import android.graphics.Bitmap
import java.io.FileOutputStream

object BitmapSaver {
    /** Writes [bitmap] to [path] as a JPEG. */
    fun save(path: String, bitmap: Bitmap) {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
