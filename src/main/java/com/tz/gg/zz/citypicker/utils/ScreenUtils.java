/*
 * Screen width comes in pixels from the display metrics. Status bar height comes from the
 * platform's status_bar_height dimension, looked up by name.
 */
package com.tz.gg.zz.citypicker.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return context.getResources().getDimensionPixelSize(
                context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
    }
}
