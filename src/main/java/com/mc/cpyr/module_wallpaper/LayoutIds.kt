/*
 * Exposes the wallpaper_info_popup layout resource id as a property.
 */
package com.mc.cpyr.module_wallpaper

object LayoutIds {
    val wallpaperInfoPopup = R.layout.wallpaper_info_popup
}
