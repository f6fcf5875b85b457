/*
 * Dialog button handler for the sport jiaozhun screen with an empty click method; the activity it
 * stores is unused.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class SportJiaozhunNoOpClickListener
    implements DialogInterface.OnClickListener
{

    final SportJiaozhun activity;

    SportJiaozhunNoOpClickListener(SportJiaozhun jiaozhun)
    {
        activity = jiaozhun;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
