package com.melrenia.heroband.healthy;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens HrvIndexActivity with the five indexes from hrvCalculator. The extra keys, including
 * "HrvIndexIoad", must match the keys that activity reads.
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
    public void onClick(DialogInterface dialogInterface, int i)
    {
        int HrvIndexHealth = activity.hrvCalculator.getHealthIndex();
        int HrvIndexFatigue = activity.hrvCalculator.getFatigueIndex();
        int HrvIndexIoad = activity.hrvCalculator.getLoadIndex();
        int HrvIndexQuality = activity.hrvCalculator.getQualityIndex();
        int HrvIndexHeart = activity.hrvCalculator.getHeartIndex();
        Intent mintent = new Intent(activity, HrvIndexActivity.class);
        mintent.putExtra("HrvIndexHealth", HrvIndexHealth);
        mintent.putExtra("HrvIndexFatigue", HrvIndexFatigue);
        mintent.putExtra("HrvIndexIoad", HrvIndexIoad);
        mintent.putExtra("HrvIndexQuality", HrvIndexQuality);
        mintent.putExtra("HrvIndexHeart", HrvIndexHeart);
        activity.startActivity(mintent);
    }
}
