package com.melrenia.heroband.tables;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

public class GpsUtils {
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNumeric(String text) {
        return text.matches("[0-9]+");
    }

    /** The INTERPOLATION_STEPS points on the line from prev (excluded) to cur (included). */
    public static int[] interpolateSamples(int prev, int cur) {
        int[] values = new int[INTERPOLATION_STEPS];
        for (int i = 1; i <= INTERPOLATION_STEPS; i++) {
            values[i - 1] = prev + (cur - prev) * i / INTERPOLATION_STEPS;
        }
        return values;
    }

    private static final int INTERPOLATION_STEPS = 4;
}
