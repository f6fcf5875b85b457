/*
 * Static helpers for the band and sport screens: GPS state, app version, number checks, heart-rate
 * interpolation, and the blood pressure and health score formulas. Also captures views as bitmaps
 * and saves images to shared storage. calcResult filters the samples, averages them and feeds the
 * mean to calcSystolic and calcDiastolic, recording the highest diastolic in DeviceConfig.
 */
package com.melrenia.heroband.tables;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;

import com.melrenia.heroband.model.HealthResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class GpsUtils {
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network location being on does not make this true.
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
        // Digits only, at least one, so a sign, a decimal point or empty text gives false; null
        // throws.
        return text.matches("[0-9]+");
    }

    /** The INTERPOLATION_STEPS points on the line from prev (excluded) to cur (included). */
    public static int[] interpolateSamples(int prev, int cur) {
        int[] values = new int[INTERPOLATION_STEPS];
        for (int i = 1; i <= INTERPOLATION_STEPS; i++) {
            // Integer division truncates toward zero: 10 to 30 gives 15, 20, 25, 30, and 3 to 0
            // gives 3, 2, 1, 0.
            values[i - 1] = prev + (cur - prev) * i / INTERPOLATION_STEPS;
        }
        return values;
    }

    private static final int INTERPOLATION_STEPS = 4;

    /** Systolic pressure from the heart rate, age and gender (0 male, 1 female). */
    public static int calcSystolic(int heartRate, int age, int gender) {
        // Heart rate 80, age 30, male: 90 + 40 + 7 = 137; integer division drops fractions.
        return 90 + heartRate / 2 + age / 4 - gender * 5;
    }

    /** Diastolic pressure from the heart rate, age and gender (0 male, 1 female). */
    public static int calcDiastolic(int heartRate, int age, int gender) {
        // Heart rate 80, age 30, male: 50 + 20 + 5 = 75.
        return 50 + heartRate / 4 + age / 6 - gender * 3;
    }

    /**
     * The mean of the samples within 50-200 bpm and the pressures worked out from it, or null when
     * no sample is within; DeviceConfig.maxDiastolic takes the highest diastolic of those samples.
     */
    public static HealthResult calcResult(List<Integer> samples, String measureType, int age, int gender) {
        int sum = 0, count = 0;
        // Reset before the loop, so it is 0 whenever the result is null.
        DeviceConfig.maxDiastolic = 0;
        for (int sample : samples) {
            // Samples 40, 60 and 100 at age 30, male: 40 is skipped, the mean is 80, so the result
            // carries 137 and 75, and maxDiastolic becomes 80 from sample 100.
            if (sample >= 50 && sample <= 200) {
                sum += sample;
                count++;
                DeviceConfig.maxDiastolic = Math.max(DeviceConfig.maxDiastolic, calcDiastolic(sample, age, gender));
            }
        }
        if (count == 0) {
            return null;
        }
        HealthResult result = new HealthResult();
        result.setHeartRate(String.valueOf(sum / count));
        result.setSystolic(String.valueOf(calcSystolic(sum / count, age, gender)));
        result.setDiastolic(String.valueOf(calcDiastolic(sum / count, age, gender)));
        return result;
    }

    /**
     * 100 less the heart rate's distance from 70 (75 for gender "1"), less a point a decade of
     * age over 30 and a point per 10 cm of height away from 170.
     */
    public static int calcHealthScore(int age, int height, String gender, int heartRate) {
        int ideal = "1".equals(gender) ? 75 : 70;
        // Age 45, height 180, gender "0", heart rate 80: 100 - 10 - 1 - 1 = 88; any gender other
        // than "1", null included, uses 70.
        return 100 - Math.abs(heartRate - ideal) - Math.max(0, age - 30) / 10 - Math.abs(height - 170) / 10;
    }

    /** The view as it draws itself, at its size. */
    public static Bitmap captureView(View view) {
        // Needs a laid-out view: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as a PNG in the shared pictures folder. */
    public static void saveBitmap(Bitmap bitmap, Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp names each file, so separate saves get separate names; a write
        // failure is only logged, not thrown.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "sport_" + System.currentTimeMillis() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.log("GpsUtils", "saveBitmap: " + e);
        }
    }
}
