/*
 * Binders for the wallpaper pager's two kinds of page. A wallpaper page hands each tap, with its
 * position, to a listener. A filler page for ExtraItem is an empty frame.
 */
package com.mc.cpyr.lib_camera.binder

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dn.vi.app.base.adapter.ItemBinder
import com.mc.cpyr.lib_camera.R
import com.mc.cpyr.lib_camera.data.WallpaperItem

/** A full-screen wallpaper page (item_page_root: img_page over video_player); a tap goes to the listener. */
class WallpaperItemBinder(private val listener: OnItemClickListener) : ItemBinder<WallpaperItem>() {
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun create(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.wallpaper_page_item, parent, false)

    /**
     * Only sets the click listener; the position captured is the one at bind time, and it is
     * renewed when the row is bound again.
     */
    override fun bind(view: View, item: WallpaperItem, position: Int) =
        view.setOnClickListener { listener.onItemClick(it, position) }
}

/** A page of the wallpaper pager that is not a wallpaper. */
class ExtraItem : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents() = 0

    /**
     * A companion named CREATOR is exposed as the static field that Parcelable looks up; nothing
     * is written or read.
     */
    companion object CREATOR : Parcelable.Creator<ExtraItem> {
        override fun createFromParcel(source: Parcel) = ExtraItem()

        override fun newArray(size: Int) = arrayOfNulls<ExtraItem>(size)
    }
}

/** An empty full-screen page for an ExtraItem. */
class ExtraItemBinder(host: Fragment, scene: String) : ItemBinder<ExtraItem>() {
    /**
     * -1 is MATCH_PARENT for width and height, so the empty page fills the pager.
     */
    override fun create(parent: ViewGroup): View =
        FrameLayout(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
}
