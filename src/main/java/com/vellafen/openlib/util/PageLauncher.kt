/*
 * Starts a viewer for the external images collection. No new-task flag is set, so the context must
 * be an activity, and a device with no matching viewer throws ActivityNotFoundException.
 */
package com.vellafen.openlib.util

import android.content.Context
import android.content.Intent
import android.provider.MediaStore

/** Opens the saved works: the device's pictures. */
object PageLauncher {
    fun open(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }
}
