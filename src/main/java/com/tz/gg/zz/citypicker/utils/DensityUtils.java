/*
 * Rounds SizeUtils' result to whole pixels. For example, 3dp at density 1.5 gives 4.5, which
 * rounds to 5.
 */
package com.tz.gg.zz.citypicker.utils;

import android.content.Context;

import com.tz.gg.zz.citypicker.util.SizeUtils;

public class DensityUtils {
    public static int dp2px(Context context, int dp) {
        return Math.round(SizeUtils.convertSize(context, dp));
    }
}
