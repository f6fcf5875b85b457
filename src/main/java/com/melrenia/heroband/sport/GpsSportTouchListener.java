/*
 * Consumes every touch on its view by returning true, so the view's own touch handling never runs.
 */
package com.melrenia.heroband.sport;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截运动页面的触摸事件
 */
class GpsSportTouchListener implements View.OnTouchListener{
    private final GpsSportActivity activity;

    GpsSportTouchListener(GpsSportActivity owner) {
        this.activity = owner;
    }

    /**
     * Suppresses the lint warning raised for a touch listener that never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
