/*
 * Dialog button handler for the sport screen that writes the pair fixed at construction into
 * jiaozhunValues, sets the level to -1 and then refreshes the view.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class SportJiaozhunApplyListener
    implements DialogInterface.OnClickListener
{

    final SportJiaozhun activity;
    final int systolic;
    final int diastolic;

    SportJiaozhunApplyListener(SportJiaozhun jiaozhun, int systolic, int diastolic)
    {
        activity = jiaozhun;
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.jiaozhunValues.setSystolic(systolic);
        activity.jiaozhunValues.setDiastolic(diastolic);
        activity.jiaozhunValues.setLevel(-1);
        activity.updateView();
    }
}
