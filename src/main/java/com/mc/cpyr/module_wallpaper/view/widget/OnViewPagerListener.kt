/*
 * Callbacks for a page becoming selected, a page being released and setup finishing;
 * OnPageSelectedListener is the same interface under another name.
 */
package com.mc.cpyr.module_wallpaper.view.widget

/** ViewPagerLayoutManager's page events. */
interface OnViewPagerListener {
    fun onPageSelected(position: Int, isBottom: Boolean)

    fun onPageRelease(isNext: Boolean, position: Int)

    fun onInitComplete()
}

typealias OnPageSelectedListener = OnViewPagerListener
