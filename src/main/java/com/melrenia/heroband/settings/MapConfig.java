/*
 * Reads the map engine choice stored in preferences each time it is asked, so a change made
 * elsewhere is seen at once.
 */
package com.melrenia.heroband.settings;

import android.content.Context;

import com.melrenia.heroband.tables.PrefsUtil;

/**
 * The map engine the user chose: "google" or "amap" under "map_engine", "" while none is chosen.
 */
public class MapConfig {
    private final Context context;

    public MapConfig(Context context) {
        this.context = context;
    }

    public boolean isMapEngineSet() {
        return !PrefsUtil.getString(context, "map_engine", "").equals("");
    }

    public boolean isGoogleMap() {
        // Any value other than "google", including "amap" and an unknown engine, counts as not
        // Google.
        return PrefsUtil.getString(context, "map_engine", "").equals("google");
    }
}
