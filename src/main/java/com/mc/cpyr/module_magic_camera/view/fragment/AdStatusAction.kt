/*
 * Defines a file-private lambda taking an ad status whose every branch, completion included, does
 * nothing.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import com.vellafen.api.biz.ad.entity.ad.AdStatus

private val AdStatusAction = { status: AdStatus ->
    when (status) {
        AdStatus.COMPLETE -> {}
        else -> {}
    }
}
