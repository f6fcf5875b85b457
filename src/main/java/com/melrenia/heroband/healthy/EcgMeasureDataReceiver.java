package com.melrenia.heroband.healthy;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melrenia.heroband.R;

/**
 * Routes broadcasts carrying ECG samples, PPG samples and heart rate into the activity. Samples
 * are only taken while a measurement is running.
 */
class EcgMeasureDataReceiver extends BroadcastReceiver
{

    final EcgMeasure activity;

    EcgMeasureDataReceiver(EcgMeasure measure)
    {
        activity = measure;
    }

    @Override
    @SuppressLint("NewApi")
    public void onReceive(Context context, Intent intent)
    {
        byte byte0 = -1;
        String action;
        // Each case constant is the hashCode of its action string, and equals confirms the match.
        // Renaming an action means updating its constant, or the action stays -1 and is ignored.
        switch((action = intent.getAction()).hashCode())
        {
        default:
            break;

        case -43001314: 
            if(action.equals("TAG_SEND_ECG_ACTION"))
                byte0 = 0;
            break;

        case 68245888: 
            if(action.equals("TAG_SEND_PPG_ACTION"))
                byte0 = 1;
            break;

        case -1095482815: 
            if(action.equals("TAG_SEND_HEART_ACTION"))
                byte0 = 2;
            break;
        }
        switch(byte0)
        {
        case 0:
            // The button showing the stop label is the test for a running measurement; otherwise
            // the samples are dropped.
            if(activity.measureButton.getText().toString().trim().equals(activity.getString(R.string.measure_stop)))
            {
                Bundle bundle = intent.getExtras();
                int ecg_data[] = bundle.getIntArray("ecg_data");
                // ecg_tuoluo 0 shows the lead-off view (visibility 0, VISIBLE) and hides the
                // signal view (8, GONE). Any other value checks the signal quality.
                if(bundle.getInt("ecg_tuoluo") == 0)
                {
                    activity.leadOffView.setVisibility(0);
                    activity.signalValidView.setVisibility(8);
                    activity.signalInvalid = false;
                } else
                {
                    activity.leadOffView.setVisibility(8);
                    if(activity.isSignalValid(ecg_data))
                    {
                        activity.signalValidView.setVisibility(0);
                        activity.signalInvalid = false;
                    } else
                    {
                        activity.signalValidView.setVisibility(8);
                        activity.signalInvalid = true;
                    }
                }
                // Samples are added even when the lead-off view is shown.
                for(int index = 0; index < ecg_data.length; index++)
                {
                    int ecgValue = ecg_data[index];
                    activity.addEcgSample(ecgValue);
                }

            }
            break;

        case 1:
            if(activity.measureButton.getText().toString().trim().equals(activity.getString(R.string.measure_stop)))
            {
                int ppg_data[] = intent.getExtras().getIntArray("ppg_data");
                for(int index = 0; index < ppg_data.length; index++)
                {
                    activity.ppgSamples.add(Integer.valueOf(ppg_data[index]));
                    // Each sample is appended followed by a comma, so samples 12 and 15 give
                    // "12,15,".
                    activity.ppgDataText = (new StringBuilder(String.valueOf(activity.ppgDataText))).append(String.valueOf(ppg_data[index])).append(",").toString();
                }

            }
            break;

        case 2:
            int device_heart = intent.getExtras().getInt("ecg_heart");
            System.out.println((new StringBuilder("\u6D4B\u8BD5\u5FC3\u7387\u503C \u8FD9\u91CC\u63A5\u5230\u503C\u4E86 =  device_heart = ")).append(device_heart).toString());
            // Zero or negative readings are stored as 0, meaning no reading.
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
