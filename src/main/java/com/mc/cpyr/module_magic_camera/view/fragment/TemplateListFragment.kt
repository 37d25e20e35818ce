/*
 * Shows one tab's face templates in a two-column grid. The templates are read once, in
 * onCreateView, from the activity-scoped CameraViewModel's face data at the tab index stored in
 * the arguments, so a page that is already built does not see later data changes. Each cell shows
 * a template's name and loads its image by path from the content server. scrollToTop lets the host
 * send the grid back to its first item.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.lib_camera.model.FaceTemplate
import com.mc.cpyr.lib_camera.viewmodel.CameraViewModel
import com.mc.cpyr.lib_common.net.ContentApi
import com.mc.cpyr.module_magic_camera.R

/** One tab of the camera home: the face templates of that tab. */
class TemplateListFragment : Fragment() {
    /**
     * Set in onCreateView, so scrollToTop does nothing before then.
     */
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be a RecyclerView, or the cast throws ClassCastException.
        val view = inflater.inflate(R.layout.fragment_template_list, container, false) as RecyclerView
        // Scoped to the activity, so every tab page shares one instance; NewInstanceFactory needs
        // a constructor with no arguments.
        val viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(CameraViewModel::class.java)
        val index = requireArguments().getInt(INDEX)
        // A missing value, a missing tab list or an index out of range all give an empty grid
        // instead of an error.
        val templates = viewModel.faceData().value?.tabs?.getOrNull(index)?.templates.orEmpty()
        view.layoutManager = GridLayoutManager(requireContext(), 2)
        view.adapter = object : BaseQuickAdapter<FaceTemplate, BaseViewHolder>(R.layout.item_template, templates.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: FaceTemplate) {
                holder.setText(R.id.templateName, item.name)
                // ContentApi.url always puts the content base URL in front, so item.image must be
                // a path on that server.
                Glide.with(holder.itemView).load(ContentApi.url(item.image)).into(holder.getView<ImageView>(R.id.templateImage))
            }
        }
        list = view
        return view
    }

    fun scrollToTop() {
        list?.scrollToPosition(0)
    }

    companion object {
        private const val INDEX = "index"

        /** The page of tab [index] (titled [title]). */
        fun newInstance(category: String, title: String, source: String, index: Int) = TemplateListFragment().apply {
            // Only the index is stored, and the page reads the rest from the view model.
            arguments = bundleOf(INDEX to index)
        }
    }
}
