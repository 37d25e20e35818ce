/*
 * A placeholder item with no data that stands for a blank page in a typed list, and its binder,
 * which makes a light-grey view the size of its parent.
 */
package com.mc.cpyr.lib_camera.adapter

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import com.dn.vi.app.base.adapter.ItemViewBinder

class PlaceholderItem : Parcelable {
    /**
     * Nothing is written, so reading one back just makes a new instance; all placeholders are
     * alike.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up by
         * that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaceholderItem> {
            override fun createFromParcel(source: Parcel) = PlaceholderItem()
            override fun newArray(size: Int) = arrayOfNulls<PlaceholderItem>(size)
        }
    }
}

/** Shows a [PlaceholderItem] as a blank page. */
class PlaceholderItemViewBinder : ItemViewBinder<PlaceholderItem>() {
    /**
     * There is no bind override because this view holds nothing per item.
     */
    override fun create(parent: ViewGroup) = View(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.LTGRAY)
    }
}
