/*
 * Dialog button handler with an empty click method; it keeps the sport measure activity but never
 * uses it.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class SportMeasureNoOpClickListener
    implements DialogInterface.OnClickListener
{

    final SportMeasure activity;

    SportMeasureNoOpClickListener(SportMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
