/*
 * GalleryViewModel builds these rows. Type and path are read through accessor functions, not
 * properties.
 */
package com.mc.cpyr.molule_change_background.model

/** A row of the gallery: an image (type 1), or the header of its album (type 2, no path). */
class GalleryItem(private val type: Int, private val path: String?, val album: SelectedImage) {
    fun type() = type

    fun path() = path
}
