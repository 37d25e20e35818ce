/*
 * Binds gallery rows of two kinds. A type of 2 marks a header, which shows its album title and
 * hides the image. Any other type hides the title and loads the image from path() with Glide,
 * which is skipped for headers. The adapter works on a copy made by toMutableList, so its edits
 * leave the caller's list untouched.
 */
package com.mc.cpyr.molule_change_background.adapter

import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.molule_change_background.R
import com.mc.cpyr.molule_change_background.model.GalleryItem

class GalleryAdapter(items: List<GalleryItem>, owner: LifecycleOwner) :
    BaseQuickAdapter<GalleryItem, BaseViewHolder>(R.layout.gallery_item, items.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: GalleryItem) {
        val header = item.type() == 2
        holder.setText(R.id.galleryAlbum, item.album.title()).setGone(R.id.galleryAlbum, !header).setGone(R.id.galleryImage, header)
        if (!header) Glide.with(holder.itemView).load(item.path()).into(holder.getView(R.id.galleryImage))
    }
}
