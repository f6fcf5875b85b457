/*
 * Applies the level chosen earlier in the level dialog. It copies the activity's level field into
 * jiaozhunValues, sets a preset systolic and diastolic pair for levels 0 to 4, and then refreshes
 * the view.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class EcgJiaozhunLevelApplyListener
    implements DialogInterface.OnClickListener
{

    final EcgJiaozhun activity;

    EcgJiaozhunLevelApplyListener(EcgJiaozhun jiaozhun)
    {
        activity = jiaozhun;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        System.out.println("\u8F93\u51FA002 = " + activity.level);
        activity.jiaozhunValues.setLevel(activity.level);
        // Each level maps to one preset pair; for example, level 2 gives 120 over 70. For any
        // other value the level is still saved, but the stored pressures stay unchanged.
        switch(activity.level)
        {
        default:
            break;

        case 0:
            activity.jiaozhunValues.setSystolic(90);
            activity.jiaozhunValues.setDiastolic(55);
            break;

        case 1:
            activity.jiaozhunValues.setSystolic(100);
            activity.jiaozhunValues.setDiastolic(65);
            break;

        case 2:
            activity.jiaozhunValues.setSystolic(120);
            activity.jiaozhunValues.setDiastolic(70);
            break;

        case 3:
            activity.jiaozhunValues.setSystolic(140);
            activity.jiaozhunValues.setDiastolic(80);
            break;

        case 4:
            activity.jiaozhunValues.setSystolic(160);
            activity.jiaozhunValues.setDiastolic(90);
            break;
        }
        activity.updateView();
    }
}
