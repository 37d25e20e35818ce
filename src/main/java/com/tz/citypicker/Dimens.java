/*
 * Holds a resource id, not a size; ResourceUtils resolves it to pixels.
 */
package com.tz.citypicker;

/** Dimension resources of the city picker's Options. */
public class Dimens {
    public static final int itemHeight = R.dimen.city_item_height;
}
