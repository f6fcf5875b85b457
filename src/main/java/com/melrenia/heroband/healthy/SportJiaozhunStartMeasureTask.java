/*
 * Runnable that starts SportMeasure with the measure_type extra set to jiaozhun, then finishes the
 * current activity so that back navigation skips it.
 */
package com.melrenia.heroband.healthy;

import android.content.Intent;

class SportJiaozhunStartMeasureTask
    implements Runnable
{

    final SportJiaozhun activity;

    SportJiaozhunStartMeasureTask(SportJiaozhun jiaozhun)
    {
        activity = jiaozhun;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent();
        intent.setClass(activity, SportMeasure.class);
        intent.putExtra("measure_type", "jiaozhun");
        activity.startActivity(intent);
        activity.finish();
    }
}
