/*
 * Broadcast receiver that copies heart rate readings from the device broadcast into the sport
 * activity's heartRate field, which SportMeasureTimerHandler reads once per tick.
 */
package com.melrenia.heroband.healthy;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SportMeasureHeartReceiver extends BroadcastReceiver
{

    final SportMeasure activity;

    SportMeasureHeartReceiver(SportMeasure measure)
    {
        activity = measure;
    }

    @Override
    @SuppressLint("NewApi")
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // Switching on the action throws NullPointerException for an intent without one; any other
        // action is ignored.
        switch(action)
        {
        case "TAG_SEND_HEART_ACTION":
            int device_heart = intent.getExtras().getInt("ecg_heart");
            System.out.println("\u6D4B\u8BD5\u5FC3\u7387\u503C \u8FD9\u91CC\u63A5\u5230\u503C\u4E86 =  device_heart = " + device_heart);
            // Readings of zero or below become 0, which the timer handler then shows as dashes.
            if(device_heart <= 0)
                activity.heartRate = 0;
            else
                activity.heartRate = device_heart;
            break;

        default:
            break;
        }
    }
}
