/*
 * Click listener for the close button of a permission prompt in LocusActivity; clicking it runs no
 * code of its own.
 */
package com.melrenia.heroband.sport;

import android.content.DialogInterface;

/**
 * 权限提示Diaog
 * Permission Check
 */
class LocusDismissListener implements DialogInterface.OnClickListener{
    private final LocusActivity activity;

    LocusDismissListener(LocusActivity activity) {
        this.activity = activity;
    }

    // 用户不进行操作点击关闭
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
