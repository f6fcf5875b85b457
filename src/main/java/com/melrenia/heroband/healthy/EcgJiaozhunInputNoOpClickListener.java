/*
 * Negative-button handler for the input dialog. Closing is left to AlertDialog, which dismisses
 * itself after a button's handler runs, so nothing typed is saved.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

/**
 * Dialog button handler with an empty body; clicking changes no state.
 */
class EcgJiaozhunInputNoOpClickListener
    implements DialogInterface.OnClickListener
{

    final EcgJiaozhun activity;

    EcgJiaozhunInputNoOpClickListener(EcgJiaozhun jiaozhun)
    {
        activity = jiaozhun;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
