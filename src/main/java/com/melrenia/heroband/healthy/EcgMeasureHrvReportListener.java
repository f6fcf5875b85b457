/*
 * Dialog button handler that reads the five getters of the activity's hrvCalculator at click time,
 * so the report shows whatever the calculator holds when the button is pressed.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens HrvIndexActivity with the five indexes from hrvCalculator, under the extra keys that
 * activity reads.
 */
class EcgMeasureHrvReportListener
    implements DialogInterface.OnClickListener
{

    final EcgMeasure activity;

    EcgMeasureHrvReportListener(EcgMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(activity, HrvIndexActivity.class);
        intent.putExtra("HrvIndexHealth", activity.hrvCalculator.getHealthIndex());
        intent.putExtra("HrvIndexFatigue", activity.hrvCalculator.getFatigueIndex());
        intent.putExtra("HrvIndexLoad", activity.hrvCalculator.getLoadIndex());
        intent.putExtra("HrvIndexQuality", activity.hrvCalculator.getQualityIndex());
        intent.putExtra("HrvIndexHeart", activity.hrvCalculator.getHeartIndex());
        // The measure activity is not finished here, so leaving the report returns to it.
        activity.startActivity(intent);
    }
}
