/*
 * A shared (Int) -> Unit singleton that ignores the position it receives.
 */
package com.mc.cpyr.module_wallpaper.view.fragment

internal object NoOpIntCallback : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Intentionally empty
    }
}
