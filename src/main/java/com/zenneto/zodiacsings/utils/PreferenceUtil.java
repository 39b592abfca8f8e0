/*
 * Both methods use the same default shared preferences of the context, so a value written under a
 * key is what a later read of that key returns.
 */
package com.zenneto.zodiacsings.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values in the app's default shared preferences.
 */
public class PreferenceUtil {

    public static String getPreference(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setPreference(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
