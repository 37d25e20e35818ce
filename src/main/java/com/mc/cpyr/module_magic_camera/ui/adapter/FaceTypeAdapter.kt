/*
 * Shows each face item as an item_face_type cell with its icon and title.
 */
package com.mc.cpyr.module_magic_camera.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.module_magic_camera.R
import com.mc.cpyr.module_magic_camera.model.FaceItem

/** The grid of face effects on the camera home. */
class FaceTypeAdapter(data: MutableList<FaceItem>) : BaseQuickAdapter<FaceItem, BaseViewHolder>(R.layout.item_face_type, data) {
    override fun convert(holder: BaseViewHolder, item: FaceItem) {
        // icon is used as a drawable resource id, so it must name an existing drawable.
        holder.setImageResource(R.id.faceIcon, item.icon)
        holder.setText(R.id.faceTitle, item.title)
    }
}
