/*
 * Converts dp to pixels, rounding half up: at density 2.75, 10 dp gives 27.5 + 0.5, which
 * truncates to 28 px.
 */
package com.mc.cpyr.lib_common.utils

import com.dn.vi.app.base.app.FaceProxyApp

object DensityUtils {
    fun dp2px(dp: Int): Int = (dp * FaceProxyApp.getApp().resources.displayMetrics.density + 0.5f).toInt()
}
