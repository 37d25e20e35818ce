/*
 * Turns base64 image text into a bitmap.
 */
package com.mc.cpyr.lib_camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object BitmapUtils {
    /** The bitmap of an image sent as base64 text. */
    fun decode(image: String): Bitmap? {
        // Throws IllegalArgumentException when the text is not valid base64.
        val bytes = Base64.decode(image, Base64.DEFAULT)
        // Returns null when the bytes do not form an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
