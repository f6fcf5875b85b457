/*
 * Holds one measurement's heart rate and blood pressure as strings, each "0" until set. Readers
 * that need numbers parse them, as BleService.sendResult does with Integer.parseInt, so a
 * non-numeric value makes that call throw.
 */
package com.melrenia.heroband.model;

/**
 * One measurement's result; the values are text, as shown.
 */
public class HealthResult {
    private String heartRate = "0";
    private String systolic = "0";
    private String diastolic = "0";

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getSystolic() {
        return systolic;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }
}
