/*
 * Shows each style's title, with one background color for the checked item and another for the
 * rest.
 */
package com.mc.cpyr.module_magic_camera.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.module_magic_camera.R
import com.mc.cpyr.module_magic_camera.model.FaceItem

/** The styles on the result page; the checked one stands out. */
class ResultAdapter(data: List<FaceItem>) :
    BaseQuickAdapter<FaceItem, BaseViewHolder>(R.layout.item_result_style, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: FaceItem) {
        holder.setText(R.id.styleTitle, item.title)
            .setBackgroundColor(R.id.styleTitle, if (item.isChecked()) 0xFFFFB74D.toInt() else 0xFFEEEEEE.toInt())
    }
}
