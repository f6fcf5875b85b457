/*
 * Dialog button handler that calls setEnabled(false) on the activity's healthData; it touches no
 * views and does not stop the timer handler.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class SportMeasureStopListener
    implements DialogInterface.OnClickListener
{

    final SportMeasure activity;

    SportMeasureStopListener(SportMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.healthData.setEnabled(false);
    }
}
