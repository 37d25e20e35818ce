/*
 * Shows a ModelItem as a list row: inflates bg_model_item, sets its title and loads its image with
 * Glide from the content server address built from its path.
 */
package com.mc.cpyr.lib_camera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dn.vi.app.base.adapter.ItemViewBinder
import com.mc.cpyr.lib_camera.R
import com.mc.cpyr.lib_camera.bean.ModelItem
import com.mc.cpyr.lib_common.net.ContentApi

class ModelItemViewBinder : ItemViewBinder<ModelItem>() {
    override fun create(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(R.layout.bg_model_item, parent, false).apply {
        // Overrides the layout's height so that each row is as tall as the list holding it.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun bind(view: View, item: ModelItem, position: Int) {
        view.findViewById<TextView>(R.id.modelTitle).text = item.title()
        // Glide ties the load to the view, so a reused row drops the earlier row's request before
        // this one loads.
        Glide.with(view).load(ContentApi.url(item.path())).into(view.findViewById<ImageView>(R.id.modelImage))
    }
}
