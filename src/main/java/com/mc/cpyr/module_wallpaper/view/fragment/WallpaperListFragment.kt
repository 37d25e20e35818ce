/*
 * Shows one wallpaper tab's items in the RecyclerView that forms this fragment's layout. The items
 * come from the activity-scoped WallpaperViewModel's result and are refreshed whenever it changes.
 * The tab title travels in the arguments under a key whose name is itself stored under "key". A
 * click sends the tapped position and the whole current list to MainActivity, which is told to
 * show WallpaperDetailFragment.
 */
package com.mc.cpyr.module_wallpaper.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dn.vi.app.base.adapter.ItemBinder
import com.dn.vi.app.base.adapter.TypedListAdapter
import com.mc.cpyr.MainActivity
import com.mc.cpyr.lib_camera.data.WallpaperItem
import com.mc.cpyr.module_wallpaper.R
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperViewModel

/** One tab of the wallpaper home: a staggered grid of its wallpapers; a click opens the detail screen. */
class WallpaperListFragment : Fragment(R.layout.wallpaper_list) {
    /**
     * Kept so openDetail can send the full list the grid currently shows, not only the tapped
     * item.
     */
    private var items: List<WallpaperItem> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = TypedListAdapter()
        adapter.register(WallpaperItem::class, object : ItemBinder<WallpaperItem>() {
            override fun create(parent: ViewGroup): View =
                LayoutInflater.from(parent.context).inflate(R.layout.wallpaper_grid_item, parent, false)

            override fun bind(view: View, item: WallpaperItem, position: Int) {
                view.findViewById<TextView>(R.id.wallpaperTitle).text = item.title
                Glide.with(view).load(item.url).into(view.findViewById<ImageView>(R.id.wallpaperImage))
                // The position is captured at bind time, so it matches items only while rows are
                // rebound after each setItems.
                view.setOnClickListener { openDetail(position) }
            }
        })
        (view as RecyclerView).adapter = adapter
        val args = requireArguments()
        // Takes two lookups. newInstance("tab", "Nature") stores {"key"="tab", "tab"="Nature"}, so
        // getString("key") gives "tab" and getString("tab") gives "Nature".
        val tab = args.getString(args.getString(KEY))
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(WallpaperViewModel::class.java)
            .result.observe(viewLifecycleOwner) { tabs ->
                items = tabs.first { it.title == tab }.items
                // The observer is bound to viewLifecycleOwner, so it is removed when the view is
                // destroyed; each result replaces the whole list.
                adapter.setItems(items)
            }
    }

    private fun openDetail(position: Int) {
        val args = Bundle()
        // Both extras use keys returned by these calls, and the receiving screen must read them
        // the same way.
        args.putInt(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 151), position)
        // The ArrayList constructor copies the list, so later changes to items do not alter what
        // was sent; this compiles only because WallpaperItem is Parcelable.
        args.putParcelableArrayList(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 123), ArrayList<Parcelable>(items))
        startActivity(Intent(requireContext(), MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_SCREEN, WallpaperDetailFragment::class.java.name)
            .putExtra(MainActivity.EXTRA_ARGS, args))
    }

    companion object {
        private const val KEY = "key"

        /** The page of [tab], whose title goes in the arguments under [key]. */
        fun newInstance(key: String, tab: String) = WallpaperListFragment().apply { arguments = bundleOf(KEY to key, key to tab) }
    }
}
