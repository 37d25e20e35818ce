/*
 * Exposes the bg_popup_animation style resource id as a property.
 */
package com.mc.cpyr.molule_change_background

object PopupAnimations {
    val popupStyle = R.style.bg_popup_animation
}
