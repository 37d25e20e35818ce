/*
 * Thin lookups that turn resource ids into colours, pixel sizes, drawables and strings through the
 * given context.
 */
package com.tz.gg.zz.citypicker.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/** Resource lookups of the city picker (Options and CityPickerActivity). */
public class ResourceUtils {
    /** A colour resource's colour, or a dimension resource's size in px. */
    public static int getValue(Context context, int resId) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(resId, value, true);
        // References are resolved first. A dimension goes through getDimensionPixelSize, and
        // anything else returns its raw data, such as a colour's ARGB value.
        return value.type == TypedValue.TYPE_DIMENSION ? getDimensionPixelSize(context, resId) : value.data;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        // Rounds to whole pixels, and a non-zero size gives at least one pixel.
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
