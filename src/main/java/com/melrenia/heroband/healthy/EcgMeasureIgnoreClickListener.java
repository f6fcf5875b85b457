/*
 * Dialog button handler for the ECG measure screen; its click method is empty and changes no
 * state.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class EcgMeasureIgnoreClickListener
    implements DialogInterface.OnClickListener
{

    final EcgMeasure activity;

    EcgMeasureIgnoreClickListener(EcgMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
