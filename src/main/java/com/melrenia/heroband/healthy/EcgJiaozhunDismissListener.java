/*
 * Dialog button handler that only dismisses its own dialog; the activity reference it keeps is not
 * read.
 */
package com.melrenia.heroband.healthy;

import android.content.DialogInterface;

class EcgJiaozhunDismissListener
    implements DialogInterface.OnClickListener
{

    final EcgJiaozhun activity;

    EcgJiaozhunDismissListener(EcgJiaozhun jiaozhun)
    {
        activity = jiaozhun;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
