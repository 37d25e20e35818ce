/*
 * Fetches from the content server: a blocking bitmap download, and a video download on its own
 * thread that reports back on the main thread.
 */
package com.mc.cpyr.lib_camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.mc.cpyr.lib_camera.FileDirs
import com.mc.cpyr.lib_common.net.ContentApi
import java.io.File
import kotlin.concurrent.thread

object DownloadHelper {
    /** The image at [url], or null when it can't be had (blocking). */
    fun downloadBitmap(url: String): Bitmap? =
        runCatching { ContentApi.download(url).let { BitmapFactory.decodeByteArray(it, 0, it.size) } }.getOrNull()

    /** Downloads the video at [url] into [dir] in the background; [callback] gets the file and success on the main thread. */
    fun downloadVideo(url: String, dir: File, callback: (File, Boolean) -> Unit) {
        // The file name is always the same, so each download replaces the previous video in dir.
        val file = File(dir, FileDirs.VIDEO_NAME)
        thread {
            val success = runCatching { file.writeBytes(ContentApi.download(url)) }.isSuccess
            // Posts the callback whether or not the write succeeded, so a false flag can come with
            // a file that is absent.
            Handler(Looper.getMainLooper()).post { callback(file, success) }
        }
    }
}
