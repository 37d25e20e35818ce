/*
 * Returns the same theme colour resource id whatever context is passed.
 */
package com.dn.vi.app.cm.res;

import android.content.Context;

import com.mc.cpyr.R;

public class AppColors {
    /** The app's theme colour resource. */
    public static int getColorResId(Context context) {
        return R.color.city_theme;
    }
}
