/*
 * Shows, in a plain ListView, the titles of the items that NewsItem.load returns for a key and a
 * host. newInstance stores both values as arguments. onViewCreated loads on the IO dispatcher and
 * fills the list back on the main thread.
 */
package com.vellafen.apiimpl.news.ui.hot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.vellafen.api.common.news.NewsLog
import com.vellafen.api.common.news.entity.NewsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/** The hot news of a host, from the content server. */
class HotNewsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both arguments must be present. A fragment created without newInstance makes the !!
        // below throw NullPointerException.
        val args = requireArguments()
        // Scoped to the view's lifecycle, so destroying the view cancels the load before it can
        // touch a dead ListView.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val items = withContext(Dispatchers.IO) { NewsItem.load(args.getString(KEY)!!, args.getString(HOST)!!) }
                (view as ListView).adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, items.map { it.title })
            } catch (e: IOException) {
                // Only IO failures are caught, and the list then stays empty; any other exception
                // propagates.
                NewsLog.log("HotNews", "load failed: $e")
            }
        }
    }

    companion object {
        private const val KEY = "key"
        private const val HOST = "host"

        fun newInstance(key: String, host: String): Fragment =
            HotNewsFragment().apply { arguments = bundleOf(KEY to key, HOST to host) }
    }
}
