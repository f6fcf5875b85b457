/*
 * Handler that turns messages into chart updates. Code 18 starts waveTimer, code 17 plots arg2 on
 * ecgChart, and code 19 plots interpolated points between the previous and current arg2 on
 * ecgInterpChart.
 */
package com.melrenia.heroband.healthy;

import android.os.Handler;
import android.os.Message;

import com.melrenia.heroband.tables.GpsUtils;

class EcgMeasureHandler extends Handler
{

    final EcgMeasure activity;

    EcgMeasureHandler(EcgMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 18:
            activity.waveTimer.start();
            break;

        case 17:
            float value = msg.arg2;
            // arg2 is an int, so every positive value passes the threshold and only zero or
            // negative values are skipped.
            if(value > 1.0E-7F)
                activity.ecgChart.setLinePoint(value);
            break;

        case 19:
            activity.currentValue = msg.arg2;
            int values[] = GpsUtils.interpolateSamples(activity.previousValue, activity.currentValue);
            for(int i = 0; i < values.length; i++)
                activity.ecgInterpChart.setLinePoint(values[i]);

            activity.previousValue = activity.currentValue;
            break;

        default:
            break;
        }
        super.handleMessage(msg);
    }
}
