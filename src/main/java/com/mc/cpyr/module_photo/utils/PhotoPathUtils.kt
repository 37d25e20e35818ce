/*
 * Builds a JPEG path in the app's external pictures folder, named by the current time in
 * milliseconds, so two calls in one millisecond give the same path.
 */
package com.mc.cpyr.module_photo.utils

import android.content.Context
import android.os.Environment
import java.io.File

object PhotoPathUtils {
    /** A new JPEG path in the app's pictures folder. */
    fun createPhotoPath(context: Context): String =
        File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_${System.currentTimeMillis()}.jpg").path
}
