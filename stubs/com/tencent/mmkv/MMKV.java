// Stand-in for MMKV (the served library needs its Android native library): the default instance keeps its
// values in the app's SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static SharedPreferences preferences;
    private static MMKV defaultInstance;

    public static String initialize(Context context) {
        preferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
        defaultInstance = new MMKV();
        return context.getFilesDir() + "/mmkv";
    }

    /**
     * Before initialize this stub returns null, unlike MMKV, whose defaultMMKV throws
     * IllegalStateException when initialize has not been called.
     */
    public static MMKV defaultMMKV() {
        return defaultInstance;
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public int decodeInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = preferences.getAll().get(key); // MMKV keeps no types: an int reads as a bool (non-zero)
        return value instanceof Integer ? (Integer) value != 0 : preferences.getBoolean(key, defaultValue);
    }
}
