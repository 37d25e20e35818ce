/*
 * Builds an ARouter postcard for the path and returns whatever its navigation yields, which may be
 * null.
 */
package com.tz.gg.pipe

import com.alibaba.android.arouter.launcher.ARouter

/** Services looked up by their router path. */
object PipeServices {
    fun get(path: String): Any? = ARouter.getInstance().build(path).navigation()
}
