/*
 * These are resource ids for a city row's selected and normal backgrounds and for the back icon;
 * ResourceUtils.getDrawable resolves them.
 */
package com.tz.citypicker;

/** Drawable resources of the city picker's Options. */
public class Drawables {
    public static final int itemSelected = R.drawable.city_item_selected;
    public static final int itemNormal = R.drawable.city_item_normal;
    public static final int back = R.drawable.city_back;
}
