/*
 * Shows thumbnails loaded through ContentApi.url and marks the row at the selected position as
 * selected. A value of -1 means no selection.
 */
package com.mc.cpyr.molule_change_background.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.lib_camera.model.Thumbnail
import com.mc.cpyr.lib_common.net.ContentApi
import com.mc.cpyr.molule_change_background.R

class ThumbnailAdapter(thumbnails: MutableList<Thumbnail>) : BaseQuickAdapter<Thumbnail, BaseViewHolder>(R.layout.thumbnail_item, thumbnails) {
    private var selected = -1

    /**
     * The rows are not refreshed here; the mark changes only when rows are bound again.
     */
    fun setSelected(position: Int) {
        selected = position
    }

    override fun convert(holder: BaseViewHolder, item: Thumbnail) {
        // indexOf compares with equals and returns the first match, so an equal thumbnail at a
        // later position is never marked.
        holder.itemView.isSelected = data.indexOf(item) == selected
        Glide.with(holder.itemView).load(ContentApi.url(item.url)).into(holder.getView(R.id.thumbnailImage))
    }
}
