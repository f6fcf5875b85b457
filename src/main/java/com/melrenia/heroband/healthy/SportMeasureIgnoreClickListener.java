/*
 * Dialog button handler for the sport measure screen; its click method is empty and changes no
 * state.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class SportMeasureIgnoreClickListener
    implements DialogInterface.OnClickListener
{

    final SportMeasure activity;

    SportMeasureIgnoreClickListener(SportMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
