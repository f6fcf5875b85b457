/*
 * Reads the device's first locale to pick the band's language and formats numbers with a fixed
 * decimal point.
 */
package com.melrenia.heroband.tables;

import android.content.Context;

import java.util.Locale;

public class LanguageUtil {
    public static boolean isChinese(Context context) {
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * The band's language code: 0 Chinese, 1 English.
     */
    public static int getLanguageType(Context context) {
        return isChinese(context) ? 0 : 1;
    }

    public static String formatDecimal(int digits, float value) {
        // Locale.US keeps a dot as the separator: formatDecimal(2, 1.5f) gives "1.50".
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
