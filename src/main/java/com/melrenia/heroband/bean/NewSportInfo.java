/*
 * Immutable row of the merged sport history: every value is a string set once by the constructor
 * and only read back through getters. NewSportAdapter.mergeRecords builds one per GPS or band
 * record. Its getView shows the date, duration and calories.
 */
package com.melrenia.heroband.bean;

/**
 * One row of the merged sport history: a GPS record (ui type "100") or a band record.
 */
public class NewSportInfo {
    private String new_sport_ui_type;
    private String new_sport_sport_type;
    private String new_sport_step;
    private String new_sport_sport_duration;
    private String new_sport_date;
    private String new_sport_calories;
    private String new_sport_distance;
    private String new_sport_speed;
    private String new_sport_point_data;

    /**
     * All nine parameters are strings, so a swapped pair of arguments still compiles. Callers must
     * keep this order: ui type, sport type, steps, duration, date, calories, distance, speed,
     * track.
     */
    public NewSportInfo(String uiType, String sportType, String step, String duration, String date,
                        String calories, String distance, String speed, String pointData) {
        new_sport_ui_type = uiType;
        new_sport_sport_type = sportType;
        new_sport_step = step;
        new_sport_sport_duration = duration;
        new_sport_date = date;
        new_sport_calories = calories;
        new_sport_distance = distance;
        new_sport_speed = speed;
        new_sport_point_data = pointData;
    }

    public String getNew_sport_ui_type() { return new_sport_ui_type; }
    public String getNew_sport_sport_type() { return new_sport_sport_type; }
    public String getNew_sport_step() { return new_sport_step; }
    public String getNew_sport_sport_duration() { return new_sport_sport_duration; }
    public String getNew_sport_date() { return new_sport_date; }
    public String getNew_sport_calories() { return new_sport_calories; }
    public String getNew_sport_distance() { return new_sport_distance; }
    public String getNew_sport_speed() { return new_sport_speed; }
    public String getNew_sport_point_data() { return new_sport_point_data; }
}
