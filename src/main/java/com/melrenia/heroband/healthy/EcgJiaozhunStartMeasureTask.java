/*
 * Runnable that starts EcgMeasure with the measure_type extra set to jiaozhun, then finishes the
 * current activity so it does not stay on the back stack.
 */
package com.melrenia.heroband.healthy;

import android.content.Intent;

class EcgJiaozhunStartMeasureTask
    implements Runnable
{

    final EcgJiaozhun activity;

    EcgJiaozhunStartMeasureTask(EcgJiaozhun jiaozhun)
    {
        activity = jiaozhun;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent();
        intent.setClass(activity, EcgMeasure.class);
        intent.putExtra("measure_type", "jiaozhun");
        activity.startActivity(intent);
        activity.finish();
    }
}
