/*
 * Broadcast receiver that feeds device data into the ECG measure screen. ECG and PPG batches are
 * accepted only while the measure button shows the measure_stop label. Heart rate broadcasts are
 * accepted at any time. Each ECG batch updates the lead-off view, the signal view and the
 * signalInvalid flag before every sample goes to addEcgSample.
 */
package com.melrenia.heroband.healthy;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrenia.heroband.R;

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
        // Switching on a String throws NullPointerException when the intent has no action.
        switch(intent.getAction())
        {
        case "TAG_SEND_ECG_ACTION":
            // The running state is taken from the button's trimmed label text, so the comparison
            // depends on that label matching measure_stop exactly.
            if(activity.measureButton.getText().toString().trim().equals(activity.getString(R.string.measure_stop)))
            {
                Bundle bundle = intent.getExtras();
                int ecg_data[] = bundle.getIntArray("ecg_data");
                // ecg_tuoluo 0 shows the lead-off view and hides the signal view. Any other value
                // checks the signal quality.
                if(bundle.getInt("ecg_tuoluo") == 0)
                {
                    activity.leadOffView.setVisibility(View.VISIBLE);
                    activity.signalValidView.setVisibility(View.GONE);
                    // When the lead is off the flag is cleared, not set, so only the quality check
                    // below can make signalInvalid true.
                    activity.signalInvalid = false;
                } else
                {
                    activity.leadOffView.setVisibility(View.GONE);
                    if(activity.isSignalValid(ecg_data))
                    {
                        activity.signalValidView.setVisibility(View.VISIBLE);
                        activity.signalInvalid = false;
                    } else
                    {
                        activity.signalValidView.setVisibility(View.GONE);
                        activity.signalInvalid = true;
                    }
                }
                // Samples are forwarded even after lead-off or a bad signal is found; those states
                // change only the views and the flag.
                for(int index = 0; index < ecg_data.length; index++)
                {
                    activity.addEcgSample(ecg_data[index]);
                }

            }
            break;

        case "TAG_SEND_PPG_ACTION":
            if(activity.measureButton.getText().toString().trim().equals(activity.getString(R.string.measure_stop)))
            {
                int ppg_data[] = intent.getExtras().getIntArray("ppg_data");
                for(int index = 0; index < ppg_data.length; index++)
                {
                    activity.ppgSamples.add(ppg_data[index]);
                    // Each sample appends its value and a comma; for example, samples 5 and 7 add
                    // "5,7,", trailing comma included.
                    activity.ppgDataText = activity.ppgDataText + ppg_data[index] + ",";
                }

            }
            break;

        case "TAG_SEND_HEART_ACTION":
            int device_heart = intent.getExtras().getInt("ecg_heart");
            System.out.println("\u6D4B\u8BD5\u5FC3\u7387\u503C \u8FD9\u91CC\u63A5\u5230\u503C\u4E86 =  device_heart = " + device_heart);
            // Zero and negative readings are stored as 0, so heartRate never goes negative.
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
