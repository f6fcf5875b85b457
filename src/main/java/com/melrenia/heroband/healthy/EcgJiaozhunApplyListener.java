/*
 * Dialog button handler that writes the systolic and diastolic pair fixed at construction into the
 * activity's jiaozhunValues, sets the level to -1 and then refreshes the view.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class EcgJiaozhunApplyListener
    implements DialogInterface.OnClickListener
{

    final EcgJiaozhun activity;
    final int systolic;
    final int diastolic;

    EcgJiaozhunApplyListener(EcgJiaozhun jiaozhun, int systolic, int diastolic)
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
