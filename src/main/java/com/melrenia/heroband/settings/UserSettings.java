/*
 * Wraps the preferences behind typed getters and setters, each bound to one key and default. Every
 * call reads or writes preferences afresh, so instances hold no cached state. The upload markers
 * keep the last JSON sent per kind, and isUploaded compares against them.
 */
package com.melrenia.heroband.settings;

import android.content.Context;

import com.melrenia.heroband.bean.HealthData;
import com.melrenia.heroband.tables.PrefsUtil;

/**
 * The user's settings, kept in the app's preferences: what the profile and cycle screens store
 * is what the band service reads back and sends.
 */
public class UserSettings {
    private final Context context;

    public UserSettings(Context context) {
        this.context = context;
    }

    /** 1 for kilometres, anything else for miles. */
    public int getUnitType() {
        // This returns 1 (kilometres) until a unit is stored.
        return PrefsUtil.getInt(context, "unit_type", 1);
    }

    public void setLoggedIn(boolean loggedIn) {
        // Stored as the string "1" or "0", not as a boolean or int.
        PrefsUtil.putString(context, "logged_in", loggedIn ? "1" : "0");
    }

    public int getHeartRate() {
        return PrefsUtil.getInt(context, "heart_rate", 120);
    }

    public void setHeartRate(int heartRate) {
        PrefsUtil.putInt(context, "heart_rate", heartRate);
    }

    public String getTargetStepsText() {
        // Read as a string under "target", the same key setTarget writes with putInt.
        return PrefsUtil.getString(context, "target", "");
    }

    public void setTarget(int target) {
        PrefsUtil.putInt(context, "target", target);
    }

    public int getWeight() {
        // Both weight and heart rate fall back to 120 when nothing is stored.
        return PrefsUtil.getInt(context, "weight", 120);
    }

    public void setWeight(int weight) {
        PrefsUtil.putInt(context, "weight", weight);
    }

    public int getHeight() {
        return PrefsUtil.getInt(context, "height", 170);
    }

    /** The wear way (1 or 0), stored once the server took it. */
    public void setWearWay(int wearWay) {
        PrefsUtil.putInt(context, "wear_way", wearWay);
    }

    public int getWearWay() {
        // The default of 1 makes ProfileActivity start with "wear on" selected.
        return PrefsUtil.getInt(context, "wear_way", 1);
    }

    public void setCycleDefault(boolean isDefault) {
        PrefsUtil.putString(context, "cycle_default", isDefault ? "1" : "0");
    }

    /** The last period's first day, "yyyy-MM-dd", or "" when none is set. */
    public String getCycleStartDay() {
        return PrefsUtil.getString(context, "cycle_start", "");
    }

    public void setCycleStart(String start) {
        PrefsUtil.putString(context, "cycle_start", start);
    }

    public int getCycleLength() {
        // The defaults are a 28-day cycle and a 5-day period.
        return PrefsUtil.getInt(context, "cycle_length", 28);
    }

    public void setCycleLength(int days) {
        PrefsUtil.putInt(context, "cycle_length", days);
    }

    public int getPeriodLength() {
        return PrefsUtil.getInt(context, "period_length", 5);
    }

    public void setPeriodLength(int days) {
        PrefsUtil.putInt(context, "period_length", days);
    }

    public int getCalibratedSystolic() {
        // A new HealthData is built on each call, so every read goes through HealthData rather
        // than a value held here.
        return new HealthData(context).getSystolic();
    }

    public int getCalibratedDiastolic() {
        return new HealthData(context).getDiastolic();
    }

    public void markBloodPressureUploaded(String json) {
        PrefsUtil.putString(context, "uploaded_blood_pressure", json);
    }

    public void markConfigUploaded(String json) {
        PrefsUtil.putString(context, "uploaded_config", json);
    }

    public void markHeartRateUploaded(String json) {
        PrefsUtil.putString(context, "uploaded_heart_rate", json);
    }

    public boolean isUploaded(String kind, String json) {
        // kind must match a mark method's suffix: "blood_pressure", "config" or "heart_rate". A
        // kind never marked reads null, so the comparison is false and the data counts as not
        // uploaded.
        return json.equals(PrefsUtil.getString(context, "uploaded_" + kind, null));
    }
}
