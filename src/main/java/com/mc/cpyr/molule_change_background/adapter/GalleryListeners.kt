/*
 * Holds at most one selection listener and forwards each selected image to it. Selections made
 * before attach are dropped, and attaching again replaces the previous listener.
 */
package com.mc.cpyr.molule_change_background.adapter

import com.mc.cpyr.molule_change_background.model.SelectedImage

class GalleryListeners {
    interface ItemSelectListener {
        fun onImageSelected(image: SelectedImage)
    }

    private var listener: ItemSelectListener? = null

    fun attach(listener: ItemSelectListener) {
        this.listener = listener
    }

    fun select(image: SelectedImage) {
        listener?.onImageSelected(image)
    }
}
