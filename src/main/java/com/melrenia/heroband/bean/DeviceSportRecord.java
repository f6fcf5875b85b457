/*
 * Plain data holder for one band sport record, every value a string as it goes into and comes out
 * of the device_sport table. DeviceSportRecordDao fills it column by column.
 * NewSportAdapter.mergeRecords copies it into a history row. No getter or setter converts or
 * checks anything, so null and malformed values pass straight through.
 */
package com.melrenia.heroband.bean;

/**
 * One sport the band recorded: device_date "yyyy-MM-dd HH:mm:ss" (its start), device_ui_type
 * "0" steps, "1" kcal, "2" steps, kcal and distance (metres).
 */
public class DeviceSportRecord {
    /**
     * Ties the record to a user: the DAO writes it on insert, filters by it on query and sets it
     * from the query argument.
     */
    private String uid;
    private String device_date;
    private String device_sport_duration;
    private String device_step;
    private String device_calories;
    private String device_distance;
    /**
     * Stored and read back by the DAO but not copied into the merged history row.
     */
    private String device_hr;
    private String device_sport_type;
    /**
     * Copied as-is into the history row's ui type, next to the GPS rows' fixed "100".
     */
    private String device_ui_type;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getDevice_date() { return device_date; }
    public void setDevice_date(String device_date) { this.device_date = device_date; }
    public String getDevice_sport_duration() { return device_sport_duration; }
    public void setDevice_sport_duration(String device_sport_duration) { this.device_sport_duration = device_sport_duration; }
    public String getDevice_step() { return device_step; }
    public void setDevice_step(String device_step) { this.device_step = device_step; }
    public String getDevice_calories() { return device_calories; }
    public void setDevice_calories(String device_calories) { this.device_calories = device_calories; }
    public String getDevice_distance() { return device_distance; }
    public void setDevice_distance(String device_distance) { this.device_distance = device_distance; }
    public String getDevice_hr() { return device_hr; }
    public void setDevice_hr(String device_hr) { this.device_hr = device_hr; }
    public String getDevice_sport_type() { return device_sport_type; }
    public void setDevice_sport_type(String device_sport_type) { this.device_sport_type = device_sport_type; }
    public String getDevice_ui_type() { return device_ui_type; }
    public void setDevice_ui_type(String device_ui_type) { this.device_ui_type = device_ui_type; }
}
