/*
 * Resource ids of the two toggle drawables, read from R the first time they are used.
 */
package com.mc.cpyr.module_photo

/** Drawables of the camera preview's toggle button. */
object PhotoResources {
    val toggleOn = R.drawable.photo_toggle_on
    val toggleOff = R.drawable.photo_toggle_off
}
