/*
 * Advances the end-of-sport progress bar one step per message, reposting itself every
 * progressDelay ms until progressValue reaches maxProgress.
 */
package com.melrenia.heroband.sport;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 运动结束进度 Handler，进度满后停止运动并显示结果
 */
class GoogleProgressHandler extends Handler{
    private final GoogleGpsSportActivity activity;

    GoogleProgressHandler(GoogleGpsSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1 && !activity.isFinished) {
            // With maxProgress 3 the bar is set to 0, 1 and 2, and the fourth tick stops the sport
            // and timers and swaps to the result layout without reposting; isFinished halts the
            // loop earlier.
            if (activity.progressValue >= activity.maxProgress) {
                activity.stopSport();
                activity.stopTimers();

                activity.progressLayout.setVisibility(View.GONE);
                activity.resultLayout.setVisibility(View.VISIBLE);
            } else {
                activity.progressBar.setProgress(activity.progressValue);
                activity.progressHandler.sendEmptyMessageDelayed(1, activity.progressDelay);
            }

            activity.progressValue++;
        }
    }
}
