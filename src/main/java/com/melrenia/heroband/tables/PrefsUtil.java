/*
 * Reads and writes the preferences file named NAME in private mode; ints are kept as strings, so
 * getInt and putInt go through the string methods.
 */
package com.melrenia.heroband.tables;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public class PrefsUtil {
    private static final String NAME = "heroband";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return get(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        // A stored text that is not an integer throws NumberFormatException here; the default is
        // turned into text only to be parsed back.
        return Integer.parseInt(getString(context, key, String.valueOf(def)));
    }

    public static void putInt(Context context, String key, int value) {
        putString(context, key, String.valueOf(value));
    }

    public static void clear(Context context) {
        get(context).edit().clear().apply();
    }
}
