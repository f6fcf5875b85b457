/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * handling never runs.
 */
package com.melrenia.heroband.sport;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截运动页面的触摸事件
 */
class GoogleSportTouchListener implements View.OnTouchListener{
    private final GoogleGpsSportActivity activity;

    GoogleSportTouchListener(GoogleGpsSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
