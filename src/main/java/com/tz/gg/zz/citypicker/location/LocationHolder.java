/*
 * One static slot shared across the process; the last writer wins.
 */
package com.tz.gg.zz.citypicker.location;

import com.tz.gg.zz.citypicker.bean.City;

public class LocationHolder {
    /** The city of the last location, set by CityDataManager.findLocatedCity. */
    public static City lastLocatedCity;
}
