/*
 * Data holder for one GPS sport record. Its public fields are written and read column for column
 * by GpsSportRecordDao. The SlideView reference is the only field that never reaches the database.
 */
package com.melrenia.heroband.bean;

import com.melrenia.heroband.view.SlideView;

/**
 * One finished GPS sport: sport_time "H:MM:SS", time "yyyy-MM-dd HH:mm:ss" (its start),
 * distance in km, point_data the track.
 */
public class GpsSportRecord {
    public String uid;
    public String sport_time;
    public String time;
    public String with_speed;
    public int step_value;
    public String calories_value;
    public String distance;
    public String point_data;
    private SlideView slideView;

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
