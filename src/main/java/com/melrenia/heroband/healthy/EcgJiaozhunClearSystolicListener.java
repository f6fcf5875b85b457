/*
 * Click handler for the systolic clear button in the input dialog. It empties that one EditText,
 * leaving the stored calibration and the dialog as they are.
 */
package com.melrenia.heroband.healthy;

import android.view.View;
import android.widget.EditText;

/**
 * Clears the given field. The confirm listener rejects an empty field with a toast.
 */
class EcgJiaozhunClearSystolicListener
    implements View.OnClickListener
{

    final EcgJiaozhun activity;
    final EditText systolicInput;

    EcgJiaozhunClearSystolicListener(EcgJiaozhun jiaozhun, EditText systolic)
    {
        activity = jiaozhun;
        systolicInput = systolic;
    }

    @Override
    public void onClick(View v)
    {
        // Only the text changes; the value stays stored until the confirm listener saves a new
        // one.
        systolicInput.setText("");
    }
}
