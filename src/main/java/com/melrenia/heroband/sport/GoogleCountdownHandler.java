/*
 * Runs a once-per-second countdown on the activity, reposting itself and decrementing the shared
 * countdownValue on each tick.
 */
package com.melrenia.heroband.sport;

import android.os.Handler;
import android.os.Message;

/**
 * 运动倒计时 HandlerMessage
 */
class GoogleCountdownHandler extends Handler{
    private final GoogleGpsSportActivity activity;

    GoogleCountdownHandler(GoogleGpsSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Starting from 3 the text reads 3, 2, 1, Go, and the fifth tick (value -1) calls
        // startSport without reposting, which ends the chain; setting isCancelled also ends it.
        if (msg.what == 1 && !activity.isCancelled) {
            if (activity.countdownValue > 0) {
                activity.countdownText.setText(String.valueOf(activity.countdownValue));
                activity.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
            } else if (activity.countdownValue == 0) {
                activity.countdownText.setText("Go");
                activity.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
            } else {
                activity.startSport();
            }

            activity.countdownValue--;
        }
    }
}
