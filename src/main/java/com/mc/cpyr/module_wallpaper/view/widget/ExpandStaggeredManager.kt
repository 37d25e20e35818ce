/*
 * A StaggeredGridLayoutManager that can refuse horizontal scrolling: while verticalScrollBlocked
 * is true, scrollHorizontallyBy consumes no distance, and otherwise it defers to the parent.
 */
package com.mc.cpyr.module_wallpaper.view.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ExpandStaggeredManager(
    context: Context?, attrs: AttributeSet?, defStyle: Int, genericDefStyle: Int
) : StaggeredGridLayoutManager(context, attrs, defStyle, genericDefStyle) {

    /**
     * Starts false, so by default the manager scrolls exactly like its parent class.
     */
    private var verticalScrollBlocked = false

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Returning 0 tells RecyclerView that nothing scrolled, so the gesture moves no items.
        if (verticalScrollBlocked) {
            return 0
        }
        return super.scrollHorizontallyBy(dx, recycler, state)
    }
}
