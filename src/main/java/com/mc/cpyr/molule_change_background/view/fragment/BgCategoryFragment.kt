/*
 * Shows one background category as a two-column grid in a RecyclerView built in code, and each
 * model is drawn by a ModelItemViewBinder. Loading starts when the view is created, in a coroutine
 * tied to the view's lifecycle. The server's JSON is fetched and parsed on the IO dispatcher, and
 * the list is set back on the main thread. The category title comes from the arguments that
 * newInstance stores.
 */
package com.mc.cpyr.molule_change_background.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.mc.cpyr.lib_camera.adapter.ModelItemViewBinder
import com.mc.cpyr.lib_camera.bean.ModelItem
import com.mc.cpyr.lib_common.net.ContentApi
import com.mc.cpyr.molule_change_background.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One background category: a grid of its models from the content server. */
class BgCategoryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binder = ModelItemViewBinder()
        val adapter = object : BaseQuickAdapter<ModelItem, BaseViewHolder>(R.layout.bg_model_item) {
            override fun convert(holder: BaseViewHolder, item: ModelItem) = binder.bind(holder.itemView, item, holder.layoutPosition)
        }
        // Fails at once if the fragment was made without newInstance's arguments, since the title
        // is required.
        val title = requireArguments().getString(TITLE)!!
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // A failed request or parse stays inside the Result; only a success fills the
                // grid, so after a failure the grid stays empty.
                runCatching { Gson().fromJson(ContentApi.get("background/models", "category" to title), Array<ModelItem>::class.java) }
            }.onSuccess { adapter.setList(it.toList()) }
        }
        return RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, 2)
            this.adapter = adapter
        }
    }

    companion object {
        private const val TITLE = "title"

        fun newInstance(key: String, title: String) = BgCategoryFragment().apply { arguments = bundleOf(TITLE to title) }
    }
}
