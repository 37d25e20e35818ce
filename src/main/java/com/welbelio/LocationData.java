/*
 * Mutable holder for one location fix (coordinates, time, radius and type codes) with value
 * equality over all eight fields and a JSON round trip through org.json. toJson writes seven
 * fields but not mode. fromJson reads the same seven keys and keeps each current value when a key
 * is absent.
 */
package com.welbelio;

import java.util.Objects;

import org.json.JSONObject;

public final class LocationData {
    public int locationType = 0;
    public double lat = 0;
    public double lon = 0;
    public long time = 0;
    public int radius = 0;
    public int mode = 0;
    /**
     * Unlike the other fields, which start at zero, reType starts at 63; fromJson keeps it when
     * the key is absent.
     */
    public int reType = 63;
    public int reSubType = 0;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        LocationData that = (LocationData) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the Double hash codes Objects.hash uses.
        return locationType == that.locationType && Double.compare(that.lat, lat) == 0
                && Double.compare(that.lon, lon) == 0 && time == that.time && radius == that.radius
                && mode == that.mode && reType == that.reType && reSubType == that.reSubType;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(locationType, lat, lon, time, radius, mode, reType, reSubType);
    }

    public final String toJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("time", time);
            jsonObject.put("lon", lon);
            jsonObject.put("lat", lat);
            jsonObject.put("radius", radius);
            jsonObject.put("locationType", locationType);
            jsonObject.put("reType", reType);
            jsonObject.put("reSubType", reSubType);
        } catch (Throwable e) {
            jsonObject = null;
        }
        if (jsonObject == null) {
            return "";
        }
        return jsonObject.toString();
    }

    public final void fromJson(JSONObject jSONObject) {
        try {
            // Each opt call falls back to the field's current value, so a partial object updates
            // only the keys present. A null argument throws, lands in the catch and is logged, and
            // later fields keep their values.
            lat = jSONObject.optDouble("lat", lat);
            lon = jSONObject.optDouble("lon", lon);
            locationType = jSONObject.optInt("locationType", locationType);
            reType = jSONObject.optInt("reType", reType);
            reSubType = jSONObject.optInt("reSubType", reSubType);
            radius = jSONObject.optInt("radius", radius);
            time = jSONObject.optLong("time", time);
        } catch (Throwable th) {
            CoreLog.logError(th, "CoreUtil", "transformLocation");
        }
    }
}
