/*
 * A parcelable wallpaper record passed between screens; the applied flag is its only changeable
 * field.
 */
package com.mc.cpyr.lib_camera.data

import android.os.Parcel
import android.os.Parcelable

/** A wallpaper: the address of its image or video, its type, its title, and whether it was applied. */
class WallpaperItem(val url: String, val type: String, val title: String, var isApplied: Boolean = false) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(type)
        dest.writeString(title)
        // The Boolean is written as an int, 1 for true and 0 for false, after url, type and title,
        // in that order.
        dest.writeInt(if (isApplied) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WallpaperItem> {
        override fun createFromParcel(source: Parcel) =
            WallpaperItem(source.readString()!!, source.readString()!!, source.readString()!!, source.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<WallpaperItem>(size)
    }
}
