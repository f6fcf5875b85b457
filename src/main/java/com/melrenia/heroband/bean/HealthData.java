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

    private int getInt(String key, int def) {
        return Integer.parseInt(PrefsUtil.getString(context, key, String.valueOf(def)));
    }

    private void putInt(String key, int value) {
        PrefsUtil.putString(context, key, String.valueOf(value));
    }

    public int getSystolic() {
        return getInt("calibration_systolic", 120);
    }

    public void setSystolic(int systolic) {
        putInt("calibration_systolic", systolic);
    }

    public int getDiastolic() {
        return getInt("calibration_diastolic", 70);
    }

    public void setDiastolic(int diastolic) {
        putInt("calibration_diastolic", diastolic);
    }

    /** The preset level 0-4, or -1 for values typed in. */
    public int getLevel() {
        return getInt("calibration_level", -1);
    }

    public void setLevel(int level) {
        putInt("calibration_level", level);
    }

    public int getHeartRate() {
        return getInt("calibration_heart_rate", 0);
    }

    public void setHeartRate(int heartRate) {
        putInt("calibration_heart_rate", heartRate);
    }

    public boolean isEnabled() {
        return getInt("health_enabled", 1) == 1;
    }

    public void setEnabled(boolean enabled) {
        putInt("health_enabled", enabled ? 1 : 0);
    }

    public int getHealthScore() {
        return getInt("health_score", 0);
    }

    public void setHealthScore(int score) {
        putInt("health_score", score);
    }
}
