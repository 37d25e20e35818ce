/*
 * A background model item with a server path and a title, which can be passed in a Bundle.
 */
package com.mc.cpyr.lib_camera.bean

import android.os.Parcel
import android.os.Parcelable

class ModelItem(private val path: String, private val title: String) : Parcelable {
    fun path() = path

    fun title() = title

    /**
     * The order written is path, then title; createFromParcel must read them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ModelItem> {
            // A null string in the parcel makes the !! assertion throw.
            override fun createFromParcel(source: Parcel) = ModelItem(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ModelItem>(size)
        }
    }
}
