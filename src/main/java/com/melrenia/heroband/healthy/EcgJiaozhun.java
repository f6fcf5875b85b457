/*
 * Shows the stored systolic and diastolic calibration from HealthData and lets the user replace
 * it, either by typing both values or by picking a preset level. Each choice goes through a yes/no
 * dialog. The three public methods take a View, the signature of a click handler. Each dialog
 * button is handled by one of the small EcgJiaozhun listener classes, which hold this activity to
 * reach its fields and updateView.
 */
package com.melrenia.heroband.healthy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.bean.HealthData;

/**
 * Blood-pressure calibration before the ECG measurement: typed or preset systolic/diastolic
 * values. SportJiaozhun shares the screen for the sport measurement.
 */
public class EcgJiaozhun extends Activity
{

    /**
     * Nothing is cached: each read goes back to the stored values, so updateView after a save
     * shows the new pair.
     */
    HealthData jiaozhunValues;
    /**
     * Loaded from storage when the level dialog opens. The stored -1 for typed values means no
     * item starts checked.
     */
    int level;
    TextView systolicView;
    TextView diastolicView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaozhun);
        systolicView = (TextView)findViewById(R.id.jiaozhun_systolic_value);
        diastolicView = (TextView)findViewById(R.id.jiaozhun_diastolic_value);
        jiaozhunValues = new HealthData(this);
        // On a first run this shows the defaults 120 and 70.
        updateView();
    }

    void updateView()
    {
        systolicView.setText(String.valueOf(jiaozhunValues.getSystolic()));
        diastolicView.setText(String.valueOf(jiaozhunValues.getDiastolic()));
    }

    /** The input button: a dialog with the two pressures, each with a clear button. */
    public void showInputDialog(View view)
    {
        // Inflated anew for every dialog, so the fields start from the stored values, not from
        // what was last typed.
        View content = getLayoutInflater().inflate(R.layout.dialog_jiaozhun_input, null);
        EditText systolicInput = (EditText)content.findViewById(R.id.jiaozhun_systolic_input);
        EditText diastolicInput = (EditText)content.findViewById(R.id.jiaozhun_diastolic_input);
        systolicInput.setText(String.valueOf(jiaozhunValues.getSystolic()));
        diastolicInput.setText(String.valueOf(jiaozhunValues.getDiastolic()));
        // Confirm is a button inside the inflated content, not a dialog button, so its listener is
        // given the dialog object. The content's listeners are attached after show.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(content)
            .setNegativeButton(R.string.dialog_no, new EcgJiaozhunInputNoOpClickListener(this)).show();
        content.findViewById(R.id.jiaozhun_systolic_clear).setOnClickListener(new EcgJiaozhunClearSystolicListener(this, systolicInput));
        content.findViewById(R.id.jiaozhun_diastolic_clear).setOnClickListener(new EcgJiaozhunClearDiastolicListener(this, diastolicInput));
        content.findViewById(R.id.jiaozhun_confirm).setOnClickListener(new EcgJiaozhunConfirmListener(this, systolicInput, diastolicInput, dialog));
    }

    void showApplyDialog(int systolic, int diastolic)
    {
        // Pairs the values with EcgJiaozhunApplyListener for yes and EcgJiaozhunNoOpClickListener
        // for no.
        showApplyDialog(systolic, diastolic, new EcgJiaozhunApplyListener(this, systolic, diastolic), new EcgJiaozhunNoOpClickListener(this));
    }

    void showApplyDialog(int systolic, int diastolic, DialogInterface.OnClickListener apply, DialogInterface.OnClickListener leave)
    {
        // The jiaozhun_apply string is formatted with systolic first and diastolic second.
        new AlertDialog.Builder(this).setMessage(getString(R.string.jiaozhun_apply, systolic, diastolic))
            .setPositiveButton(R.string.dialog_yes, apply).setNegativeButton(R.string.dialog_no, leave).show();
    }

    /** The level button: the five preset pairs, one to choose. */
    public void showLevelDialog(View view)
    {
        level = jiaozhunValues.getLevel();
        new AlertDialog.Builder(this).setSingleChoiceItems(R.array.jiaozhun_levels, level, new EcgJiaozhunLevelSelectListener(this))
            .setPositiveButton(R.string.dialog_yes, new EcgJiaozhunLevelApplyListener(this))
            .setNegativeButton(R.string.dialog_no, new EcgJiaozhunDismissListener(this)).show();
    }

    /** The start button: the measurement that calibrates the band. */
    public void startMeasure(View view)
    {
        // Posted to the view's queue, so the task runs on the main thread after this click has
        // returned.
        view.post(new EcgJiaozhunStartMeasureTask(this));
    }
}
