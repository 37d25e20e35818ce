/*
 * Data-class equality covers both id and title, which lets albums be grouped and deduplicated.
 */
package com.mc.cpyr.molule_change_background.model

data class SelectedImage(private val id: Long, private val title: String) {
    fun id() = id

    fun title() = title
}
