/*
 * Writes a bitmap as a JPEG into the public Pictures folder on the IO dispatcher, then has the
 * media scanner index it.
 */
package com.mc.cpyr.lib_camera.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object ImageSaver {
    /** Saves [bitmap] as a JPEG in the device's pictures; false when it can't be written. */
    suspend fun saveBitmap(context: Context, bitmap: Bitmap): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            // Any exception here, such as missing storage access, is caught below and makes the
            // result false.
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            // The millisecond timestamp separates the names of saves, for example magic_123.jpg
            // and then magic_124.jpg.
            val file = File(dir, "magic_${System.currentTimeMillis()}.jpg")
            // Quality 95 out of 100; compress returns false when it cannot write, and use closes
            // the stream either way.
            val saved = file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            // The media scanner only gets files that were saved, so they appear in galleries.
            if (saved) MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
            saved
        }.getOrDefault(false)
    }
}
