/*
 * Handler that drives the ECG screen's one-second countdown. Each type-1 tick reschedules itself,
 * lowers the count, shows it and calls finishMeasure at zero or below.
 */
package com.melrenia.heroband.healthy;

import android.os.Handler;
import android.os.Message;

class EcgMeasureCountdownHandler extends Handler
{

    final EcgMeasure activity;

    EcgMeasureCountdownHandler(EcgMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // A tick that arrives while paused is dropped and not rescheduled, so the countdown stays
        // stopped until type 1 is posted again.
        if(msg.what == 1 && !activity.paused)
        {
            activity.tickHandler.sendEmptyMessageDelayed(1, 1000L);
            activity.countdown = activity.countdown - 1;
            activity.countdownView.setText(String.valueOf(activity.countdown));
            if(activity.countdown <= 0)
                activity.finishMeasure();
        }
    }
}
