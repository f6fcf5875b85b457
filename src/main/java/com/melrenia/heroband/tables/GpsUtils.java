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
}
