/*
 * Counts sport time: each message adds one second to elapsedSeconds, reposts itself after 1000 ms
 * and shows the formatted time.
 */
package com.melrenia.heroband.sport;

import android.os.Handler;
import android.os.Message;

/**
 * 运动时间 HandlerMessage
 */
class GoogleTimerHandler extends Handler{
    private final GoogleGpsSportActivity activity;

    GoogleTimerHandler(GoogleGpsSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // While isPaused is set the chain stops, so resuming needs a new message; formatTime
        // receives milliseconds, e.g. 65 s arrives as 65000.
        if (msg.what == 1 && !activity.isPaused) {
            activity.elapsedSeconds++;
            activity.timerHandler.sendEmptyMessageDelayed(1, 1000L);
            String formatTime = activity.formatTime(activity.elapsedSeconds * 1000);
            activity.timeText.setText(formatTime);
        }
    }
}
