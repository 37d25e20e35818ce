/*
 * Gives each grid cell offsets derived from its span column so neighbouring cells share the space
 * and every gap comes out equal. It needs a GridLayoutManager on the RecyclerView, or the cast
 * throws.
 */
package com.mc.cpyr.molule_change_background.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even [space] between the cells of a grid, and around it when [includeEdge]. */
class SpaceItemDecoration(private val space: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val grid = parent.layoutManager as GridLayoutManager
        val position = parent.getChildAdapterPosition(view)
        val columns = grid.spanCount
        val column = grid.spanSizeLookup.getSpanIndex(position, columns)
        val end = column + grid.spanSizeLookup.getSpanSize(position)
        val firstRow = grid.spanSizeLookup.getSpanGroupIndex(position, columns) == 0
        if (includeEdge) {
            // With 3 columns and space 30, the lefts are 30, 20, 10 and the rights 10, 20, 30.
            // Each inner gap is then 10+20=30 and each edge 30; every cell gets 30 below, and the
            // first row also gets 30 above.
            outRect.set(space - column * space / columns, if (firstRow) space else 0, end * space / columns, space)
        } else {
            // With the same 3 columns and 30, the lefts are 0, 10, 20 and the rights 20, 10, 0.
            // Inner gaps are 30, outer edges 0, and rows after the first get 30 above.
            outRect.set(column * space / columns, if (firstRow) 0 else space, space - end * space / columns, 0)
        }
    }
}
