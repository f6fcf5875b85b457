/*
 * Creates the typeface by family name on every call; no font file is loaded from the app.
 */
package com.melrenia.heroband.tables;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface of the app's figures: the system's condensed sans serif.
 */
public class FontUtils {
    public static Typeface getTypeface(Context context) {
        return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    }
}
