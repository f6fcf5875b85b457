/*
 * Keeps EcgJiaozhun's calibration flow but supplies its own apply and no-op listeners to the
 * dialog. The start runs as a task posted to the clicked view's queue rather than directly inside
 * the click.
 */
package com.melrenia.heroband.healthy;

import android.view.View;

/**
 * The calibration screen of EcgJiaozhun, before SportMeasure.
 */
public class SportJiaozhun extends EcgJiaozhun
{

    @Override
    void showApplyDialog(int systolic, int diastolic)
    {
        showApplyDialog(systolic, diastolic, new SportJiaozhunApplyListener(this, systolic, diastolic), new SportJiaozhunNoOpClickListener(this));
    }

    @Override
    public void startMeasure(View view)
    {
        view.post(new SportJiaozhunStartMeasureTask(this));
    }
}
