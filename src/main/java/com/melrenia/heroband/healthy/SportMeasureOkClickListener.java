/*
 * Dialog button handler for the sport measure screen whose click method is empty, so pressing it
 * changes nothing.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class SportMeasureOkClickListener
    implements DialogInterface.OnClickListener
{

    final SportMeasure activity;

    SportMeasureOkClickListener(SportMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
