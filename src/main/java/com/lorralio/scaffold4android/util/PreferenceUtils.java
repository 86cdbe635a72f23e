/*
 * Wraps the application context's default SharedPreferences for boolean and long values. A read
 * returns the given default when its key is absent, and every write goes through apply. reset
 * clears the default file of the context it is given.
 */
package com.lorralio.scaffold4android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorralio.scaffold4android.AppContext;

/**
 * Reads and writes the app's default SharedPreferences.
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void put(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * Removes every stored value, so each key reads its default again.
     */
    public static void reset(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
    }
}
