/*
 * Dialog button handler that turns off collection in the activity's hrvCalculator; no views or
 * timers are touched here.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class EcgMeasureStopListener
    implements DialogInterface.OnClickListener
{

    final EcgMeasure activity;

    EcgMeasureStopListener(EcgMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.hrvCalculator.setCollecting(false);
    }
}
