/*
 * Records the tapped item of a single-choice dialog by copying index 0 to 4 into the activity's
 * level field, which the level apply listener reads later.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class EcgJiaozhunLevelSelectListener
    implements DialogInterface.OnClickListener
{

    final EcgJiaozhun activity;

    EcgJiaozhunLevelSelectListener(EcgJiaozhun jiaozhun)
    {
        activity = jiaozhun;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Any other index leaves the previous level in place.
        switch(which)
        {
        default:
            break;

        case 0:
            activity.level = 0;
            break;

        case 1:
            activity.level = 1;
            break;

        case 2:
            activity.level = 2;
            break;

        case 3:
            activity.level = 3;
            break;

        case 4:
            activity.level = 4;
            break;
        }
    }
}
