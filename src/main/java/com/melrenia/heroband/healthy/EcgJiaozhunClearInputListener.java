package com.melrenia.heroband.healthy;

import android.view.View;
import android.widget.EditText;

/**
 * Clears the given field. The confirm listener rejects an empty field with a toast.
 */
class EcgJiaozhunClearInputListener
    implements View.OnClickListener
{

    final EcgJiaozhun activity;
    final EditText heightInput;

    EcgJiaozhunClearInputListener(EcgJiaozhun jiaozhun, EditText edittext)
    {
        activity = jiaozhun;
        heightInput = edittext;
    }

    @Override
    public void onClick(View v)
    {
        heightInput.setText("");
    }
}
