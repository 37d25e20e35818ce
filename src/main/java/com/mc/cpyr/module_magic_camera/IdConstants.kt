/*
 * Gives this module's drawable, layout, view and color resource ids names that code outside it can
 * use; each object reads its ids from R the first time it is used.
 */
package com.mc.cpyr.module_magic_camera

object DrawableIdConstants {
    val ic_back_childhood = R.drawable.ic_back_childhood
    val ic_swap_gender = R.drawable.ic_swap_gender
    val ic_cartoon = R.drawable.ic_cartoon
    val ic_age_change = R.drawable.ic_age_change
    val bg_tab_selected = R.drawable.bg_tab_selected
    val bg_tab_unselected = R.drawable.bg_tab_unselected
}

object LayoutIdConstants {
    val item_tab = R.layout.item_tab
}

object ViewIdConstants {
    val tab_title = R.id.tab_title
}

object ResIdConstants {
    val toolbar_background = R.color.toolbar_background
}
