package com.melrenia.heroband.healthy;

import android.view.View;
import android.widget.EditText;

/**
 * Clears the given field. The confirm listener rejects an empty field with a toast.
 */
class EcgJiaozhunResetInputListener
    implements View.OnClickListener
{

    final EcgJiaozhun activity;
    final EditText weightInput;

    EcgJiaozhunResetInputListener(EcgJiaozhun jiaozhun, EditText edittext)
    {
        activity = jiaozhun;
        weightInput = edittext;
    }

    @Override
    public void onClick(View v)
    {
        weightInput.setText("");
    }
}
