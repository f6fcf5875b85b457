/*
 * Runs GoogleGpsSportActivity's flow with the AMap pieces swapped in: the two factory overrides
 * supply the AMap fragment and touch listener to the base class.
 */
package com.melrenia.heroband.sport;

import android.content.Intent;
import android.view.View;

/**
 * GPS运动 (高德地图): the flow of GoogleGpsSportActivity with the AMap fragment and track screen.
 */
public class GpsSportActivity extends GoogleGpsSportActivity {
    @Override
    GoogleGpsSportFragment newFragment() {
        return new GpsSportFragment();
    }

    @Override
    View.OnTouchListener newTouchListener() {
        return new GpsSportTouchListener(this);
    }

    /** The shared finish listener names the Google track screen; this variant shows the AMap one. */
    @Override
    public void startActivity(Intent intent) {
        // setClass retargets every intent this activity starts, while its extras stay as they are.
        super.startActivity(intent.setClass(this, LocusActivity.class));
    }
}
