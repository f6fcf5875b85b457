package com.melrenia.heroband.healthy;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melrenia.heroband.R;
import com.melrenia.heroband.tables.GpsUtils;

/**
 * Validates the two typed pressures and applies them. On any invalid entry the dialog stays open,
 * so the user can correct it.
 */
class EcgJiaozhunConfirmListener
    implements View.OnClickListener
{

    final EcgJiaozhun activity;
    final AlertDialog dialog;
    final EditText heightInput;
    final EditText weightInput;

    EcgJiaozhunConfirmListener(EcgJiaozhun jiaozhun, EditText edittext, EditText edittext1, AlertDialog alertdialog)
    {
        activity = jiaozhun;
        heightInput = edittext;
        weightInput = edittext1;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View v)
    {
        // Empty, non-numeric and out-of-range entries all show the same short toast (duration 0).
        if(TextUtils.isEmpty(heightInput.getText()) || TextUtils.isEmpty(weightInput.getText()))
            Toast.makeText(activity, activity.getString(R.string.jiaozhun_dailog_title), 0).show();
        else
        if(!GpsUtils.isNumeric(heightInput.getText().toString().trim()) || !GpsUtils.isNumeric(weightInput.getText().toString().trim()))
        {
            Toast.makeText(activity, activity.getString(R.string.jiaozhun_dailog_title), 0).show();
        } else
        {
            int systolic = Integer.valueOf(heightInput.getText().toString().trim()).intValue();
            int diastolic = Integer.valueOf(weightInput.getText().toString().trim()).intValue();
            // Accepted ranges are systolic 50–300 and diastolic 30–200, inclusive.
            if(systolic < 50 || systolic > 300 || diastolic < 30 || diastolic > 200)
            {
                Toast.makeText(activity, activity.getString(R.string.jiaozhun_dailog_title), 0).show();
            } else
            {
                int difference = Math.abs(activity.jiaozhunValues.getSystolic() - systolic);
                System.out.println((new StringBuilder("\u8F93\u51FA\u7EDD\u5BF9\u503C = ")).append(Math.abs(activity.jiaozhunValues.getSystolic() - systolic)).toString());
                // A systolic change of more than 20 asks for confirmation in a separate dialog.
                // From 120, an entry of 145 (difference 25) asks, while 135 (difference 15)
                // applies directly.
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
                // The input dialog closes in both branches, after any confirmation dialog has been
                // opened.
                dialog.dismiss();
            }
        }
    }

}
