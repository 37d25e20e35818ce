/*
 * A LinearLayoutManager that pages one item at a time by attaching a PagerSnapHelper to the
 * RecyclerView it is attached to. Both scroll overrides store the latest delta, and the
 * child-detach listener turns its sign into a direction flag for onPageRelease. When scrolling
 * goes idle, the snapped view's position goes to onPageSelected, in vertical orientation only,
 * together with whether it is the last item. Callbacks reach only the listener set through
 * setOnPageSelectedListener.
 */
package com.mc.cpyr.module_wallpaper.view.widget

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context) {

    private var snapHelper: PagerSnapHelper? = null
    private var pageListener: OnPageSelectedListener? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The most recent dx or dy; 0 or a positive value counts as forward when a page is released.
     */
    private var lastScrollDelta = 0

    // 监听子View变化
    private val childAttachListener: RecyclerView.OnChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Fires whenever an attach leaves exactly one child, which includes the first item
            // being laid out.
            if (childCount == 1) pageListener?.onInitComplete()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            pageListener?.onPageRelease(lastScrollDelta >= 0, getPosition(view))
        }
    }

    init {
        initSnapHelper()
    }

    private fun initSnapHelper() {
        snapHelper = PagerSnapHelper()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        lastScrollDelta = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // snapHelper is created in init, so it is non-null here.
        snapHelper!!.attachToRecyclerView(view)
        recyclerView = view
        recyclerView!!.addOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                //无动画+当前(不论是否回到初始位置)
                val view = snapHelper!!.findSnapView(this)
                // findSnapView returns null when no child is laid out, and then nothing is
                // reported.
                if (view != null) {
                    val position = getPosition(view)
                    pageListener?.let { listener ->
                        if (getOrientation() == LinearLayoutManager.VERTICAL) {
                            // Example: with 10 items, settling on position 9 reports true as the
                            // last page.
                            listener.onPageSelected(position, position == getItemCount() - 1)
                        }
                    }
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING,
            RecyclerView.SCROLL_STATE_SETTLING -> {
                //滚动中+目标
                val view = snapHelper!!.findSnapView(this)
                if (view != null) {
                    getPosition(view)
                }
            }
            else -> {
            }
        }
    }

    fun setOnPageSelectedListener(listener: OnPageSelectedListener?) {
        pageListener = listener
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        lastScrollDelta = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
