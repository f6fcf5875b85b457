/*
 * Dialog button handler for the sport measure screen; the click method is empty and the stored
 * activity is never read.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class SportMeasureCancelClickListener
    implements DialogInterface.OnClickListener
{

    final SportMeasure activity;

    SportMeasureCancelClickListener(SportMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
