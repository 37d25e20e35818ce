/*
 * A focusable, full-width popup on a white background that lists album titles. Picking a row
 * passes that album to the listeners that listener() returns. On dismissal it restores the
 * activity window's full opacity and asks the host given to setHost to hide itself with its
 * animation. If no host was set, dismissal only restores the opacity.
 */
package com.mc.cpyr.molule_change_background.view.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.mc.cpyr.molule_change_background.adapter.GalleryListeners
import com.mc.cpyr.molule_change_background.model.SelectedImage

/** The list of albums to choose from; when it closes the window is no longer dimmed and the host is told. */
class PreviewPopupWindow(activity: Activity, albums: List<SelectedImage>) :
    PopupWindow(ListView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    interface Callback {
        fun hideWithAnimation()
    }

    private val listeners = GalleryListeners()
    private var host: Callback? = null

    init {
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        (contentView as ListView).apply {
            adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, albums.map { it.title() })
            // The position indexes albums directly, because the adapter shows the titles in the
            // same order.
            setOnItemClickListener { _, _, position, _ -> listeners.select(albums[position]) }
        }
        setOnDismissListener {
            // The attributes are assigned back to the window so that it applies the new alpha.
            activity.window.attributes = activity.window.attributes.apply { alpha = 1f }
            host?.hideWithAnimation()
        }
    }

    fun listener() = listeners

    fun setHost(host: Callback) {
        this.host = host
    }
}
