/*
 * Scales dp by the display density. For example, 10dp at density 2 gives 20px.
 */
package com.tz.gg.zz.citypicker.util;

import android.content.Context;
import android.util.TypedValue;

public class SizeUtils {
    /** dp to px. */
    public static float convertSize(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
