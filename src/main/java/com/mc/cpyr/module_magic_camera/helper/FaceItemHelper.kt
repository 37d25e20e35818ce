/*
 * Builds the list of styles for a camera result's face type, taking the number of styles from a
 * fixed table per type.
 */
package com.mc.cpyr.module_magic_camera.helper

import com.mc.cpyr.lib_camera.FaceType
import com.mc.cpyr.lib_camera.model.CameraResult
import com.mc.cpyr.module_magic_camera.model.FaceItem

object FaceItemHelper {
    private val styleCounts = mapOf(FaceType.BACK_BOTOX to 4, FaceType.BACK_MAKEUPFACE to 5, FaceType.BACK_WISHES to 3)

    /** The styles of the result's face type (typeId = the style's index), the second one checked. */
    fun buildFaceItems(result: CameraResult?): List<FaceItem> {
        val type = result?.type ?: return emptyList()
        // A type missing from the table gets two styles. BACK_BOTOX gives four items, titled with
        // the type's value and 1 to 4, with typeIds 0 to 3.
        val items = List(styleCounts[type] ?: 2) { FaceItem(type, 0, "${type.value} ${it + 1}", "", it.toLong()) }
        // Every list has at least two items, so index 1 exists; a null result has already returned
        // the empty list.
        items[1].setChecked(true)
        return items
    }
}
