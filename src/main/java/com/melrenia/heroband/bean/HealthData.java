/*
 * Reads and writes the blood-pressure calibration, a preset level, a heart rate, an enabled flag
 * and a health score as ints in preferences through PrefsUtil. Each getter returns a fixed default
 * while nothing is stored under its key. The object holds nothing but the context, and every call
 * goes straight to PrefsUtil.
 */
package com.melrenia.heroband.bean;

import android.content.Context;

import com.melrenia.heroband.tables.PrefsUtil;

/**
 * The blood-pressure calibration and the last measurement, kept in the app's preferences so that
 * they last across restarts.
 */
public class HealthData {
    private final Context context;

    public HealthData(Context context) {
        this.context = context;
    }

    public int getSystolic() {
        // The defaults 120 and 70 hold until a calibration is saved, so a first-time user sees
        // that pair.
        return PrefsUtil.getInt(context, "calibration_systolic", 120);
    }

    public void setSystolic(int systolic) {
        PrefsUtil.putInt(context, "calibration_systolic", systolic);
    }

    public int getDiastolic() {
        return PrefsUtil.getInt(context, "calibration_diastolic", 70);
    }

    public void setDiastolic(int diastolic) {
        PrefsUtil.putInt(context, "calibration_diastolic", diastolic);
    }

    /** The preset level 0-4, or -1 for values typed in. */
    public int getLevel() {
        return PrefsUtil.getInt(context, "calibration_level", -1);
    }

    public void setLevel(int level) {
        PrefsUtil.putInt(context, "calibration_level", level);
    }

    public int getHeartRate() {
        // Heart rate and health score both read 0 until they are set.
        return PrefsUtil.getInt(context, "calibration_heart_rate", 0);
    }

    public void setHeartRate(int heartRate) {
        PrefsUtil.putInt(context, "calibration_heart_rate", heartRate);
    }

    public boolean isEnabled() {
        // Kept as an int: a stored 1 means enabled and any other stored value reads as disabled.
        // With nothing stored, the default 1 makes it enabled.
        return PrefsUtil.getInt(context, "health_enabled", 1) == 1;
    }

    public void setEnabled(boolean enabled) {
        PrefsUtil.putInt(context, "health_enabled", enabled ? 1 : 0);
    }

    public int getHealthScore() {
        return PrefsUtil.getInt(context, "health_score", 0);
    }

    public void setHealthScore(int score) {
        PrefsUtil.putInt(context, "health_score", score);
    }
}
