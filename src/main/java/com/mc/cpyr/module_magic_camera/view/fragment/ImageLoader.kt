/*
 * Returns a Glide request manager tied to the given view's lifecycle.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.view.View
import com.bumptech.glide.Glide

/** Loads images into views (Glide). */
object ImageLoader {
    fun with(view: View) = Glide.with(view)
}
