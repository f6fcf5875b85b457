/*
 * Opens the system location settings screen when the user confirms the GPS prompt shown by
 * GoogleGpsSportFragment.
 */
package com.melrenia.heroband.sport;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Gps授权提示框-用户点击跳转系统定位设置
 * Permission Check
 */
class GoogleGpsFragmentLocationSettingsListener implements DialogInterface.OnClickListener{
    private final GoogleGpsSportFragment fragment;

    GoogleGpsFragmentLocationSettingsListener(GoogleGpsSportFragment fragment) {
        this.fragment = fragment;
    }

    // 用户选择跳转设置
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 跳转系统定位设置
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The fragment must still be attached to its activity at click time, or
        // Fragment.startActivity throws.
        fragment.startActivity(intent);
    }
}
