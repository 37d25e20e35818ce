package com.mc.cpyr.module_wallpaper.view.widget

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ooOOoo0o

class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context) {

    private var snapHelper: ooOOoo0o? = null
    private var pageListener: OnPageSelectedListener? = null
    private var recyclerView: RecyclerView? = null
    private var lastScrollDelta = 0

    // 监听子View变化
    private val childAttachListener: RecyclerView.OnChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
        }

        override fun onChildViewDetachedFromWindow(view: View) {
        }
    }

    init {
        initSnapHelper()
    }

    private fun initSnapHelper() {
        snapHelper = ooOOoo0o()
    }

    override fun O0000(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        lastScrollDelta = dx
        return super.O0000(dx, recycler, state)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

    override fun o0OOoO0(view: RecyclerView) {
        super.o0OOoO0(view)
        snapHelper!!.attachToRecyclerView(view)
        recyclerView = view
        recyclerView!!.addOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun o0ooOoO(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                //无动画+当前(不论是否回到初始位置)
                val view = snapHelper!!.findSnapView(this)
                if (view != null) {
                    val position = o0o00oOO(view)
                    pageListener?.let { itd ->
                        if (ooOO0O0o() == LinearLayoutManager.VERTICAL) {
                            itd.onPageSelected(position, position == o0O0OOo() - 1)
                        }
                    }
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING,
            RecyclerView.SCROLL_STATE_SETTLING -> {
                //滚动中+目标
                val view = snapHelper!!.findSnapView(this)
                if (view != null) {
                    o0o00oOO(view)
                }
            }
            else -> {
            }
        }
    }

    fun setOnPageSelectedListener(listener: OnPageSelectedListener?) {
        pageListener = listener
    }

    override fun oo00OO00(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        lastScrollDelta = dy
        return super.oo00OO00(dy, recycler, state)
    }
}
