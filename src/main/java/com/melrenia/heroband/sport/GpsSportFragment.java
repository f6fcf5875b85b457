/*
 * Keeps the fragment's GPS behaviour and changes only which listeners the GPS dialog buttons get.
 */
package com.melrenia.heroband.sport;

import android.content.DialogInterface;

/**
 * 运动页面的定位部分 (高德地图): GoogleGpsSportFragment with its own GPS dialog buttons.
 */
public class GpsSportFragment extends GoogleGpsSportFragment {
    @Override
    void showGpsDialog(DialogInterface.OnClickListener settingsListener, DialogInterface.OnClickListener dismissListener) {
        // The listeners passed in by the base class are ignored and replaced by this fragment's
        // own.
        super.showGpsDialog(new GpsFragmentLocationSettingsListener(this), new GpsFragmentDismissListener(this));
    }
}
