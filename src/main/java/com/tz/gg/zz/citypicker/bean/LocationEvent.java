/*
 * The location field is final, so every subscriber sees the value given at construction.
 */
package com.tz.gg.zz.citypicker.bean;

/** Posted on EventBus when a location is found; {@code location} is the located place's name, e.g. a city. */
public class LocationEvent {
    public final String location;

    public LocationEvent(String location) {
        this.location = location;
    }
}
