/*
 * Gives the hot input page's layout resource id a name inside this object.
 */
package com.vellafen.apiimpl.news

import com.vellafen.api.R

object HotLayouts {
    val activity_hot_input = R.layout.activity_hot_input
}
