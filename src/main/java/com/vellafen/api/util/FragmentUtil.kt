/*
 * Puts one fragment in place of whatever the container holds; the commit runs asynchronously and
 * adds no back stack entry.
 */
package com.vellafen.api.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentUtil {
    fun replaceFragment(manager: FragmentManager, fragment: Fragment, containerId: Int) {
        manager.beginTransaction().replace(containerId, fragment).commit()
    }
}
