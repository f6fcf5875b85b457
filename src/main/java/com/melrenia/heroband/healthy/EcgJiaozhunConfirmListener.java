/*
 * Checks the two pressure entries from an input dialog in a fixed order: non-empty, then numeric,
 * then range. Any failure shows a toast and leaves the dialog open. A valid pair is applied to the
 * activity's jiaozhunValues at once, unless the systolic value moves far from the stored one, in
 * which case a confirmation dialog is asked for.
 */
package com.melrenia.heroband.healthy;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melrenia.heroband.R;
import com.melrenia.heroband.tables.GpsUtils;

class EcgJiaozhunConfirmListener
    implements View.OnClickListener
{

    final EcgJiaozhun activity;
    final AlertDialog dialog;
    final EditText systolicInput;
    final EditText diastolicInput;

    EcgJiaozhunConfirmListener(EcgJiaozhun jiaozhun, EditText systolic, EditText diastolic, AlertDialog inputDialog)
    {
        activity = jiaozhun;
        systolicInput = systolic;
        diastolicInput = diastolic;
        dialog = inputDialog;
    }

    @Override
    public void onClick(View v)
    {
        // Empty, non-numeric and out-of-range entries all show the same short toast.
        if(TextUtils.isEmpty(systolicInput.getText()) || TextUtils.isEmpty(diastolicInput.getText()))
            Toast.makeText(activity, activity.getString(R.string.jiaozhun_dailog_title), Toast.LENGTH_SHORT).show();
        else
        if(!GpsUtils.isNumeric(systolicInput.getText().toString().trim()) || !GpsUtils.isNumeric(diastolicInput.getText().toString().trim()))
        {
            Toast.makeText(activity, activity.getString(R.string.jiaozhun_dailog_title), Toast.LENGTH_SHORT).show();
        } else
        {
            int systolic = Integer.parseInt(systolicInput.getText().toString().trim());
            int diastolic = Integer.parseInt(diastolicInput.getText().toString().trim());
            // Both bounds are inclusive: systolic must lie in 50 to 300 and diastolic in 30 to
            // 200, so an entry of 49 or 301 is rejected.
            if(systolic < 50 || systolic > 300 || diastolic < 30 || diastolic > 200)
            {
                Toast.makeText(activity, activity.getString(R.string.jiaozhun_dailog_title), Toast.LENGTH_SHORT).show();
            } else
            {
                // Only the systolic change picks the path. With 120 stored, an entry of 145 gives
                // 25, which is above 20, so showApplyDialog is called; an entry of 140 gives
                // exactly 20 and is applied directly. Level -1 lies outside the 0 to 4 values the
                // level dialog sets.
                int difference = Math.abs(activity.jiaozhunValues.getSystolic() - systolic);
                System.out.println("\u8F93\u51FA\u7EDD\u5BF9\u503C = " + difference);
                if(difference > 20)
                {
                    activity.showApplyDialog(systolic, diastolic);
                } else
                {
                    activity.jiaozhunValues.setSystolic(systolic);
                    activity.jiaozhunValues.setDiastolic(diastolic);
                    activity.jiaozhunValues.setLevel(-1);
                    activity.updateView();
                }
                // Reached on both paths once the range check passes, so the input dialog closes
                // even while the confirmation is still pending.
                dialog.dismiss();
            }
        }
    }

}
