/*
 * Click listener for the close button of the GPS permission prompt in GoogleGpsSportFragment;
 * clicking it runs no code of its own.
 */
package com.melrenia.heroband.sport;

import android.content.DialogInterface;

/**
 * Gps授权提示框-用户点击关闭
 * Permission Check
 */
class GoogleGpsFragmentDismissListener implements DialogInterface.OnClickListener{
    private final GoogleGpsSportFragment fragment;

    GoogleGpsFragmentDismissListener(GoogleGpsSportFragment fragment) {
        this.fragment = fragment;
    }

    // 用户不进行操作点击关闭
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
