/*
 * Mirror of the wear-way off handler: it shows the first view on and the second off, and sets the
 * activity's wearWay to 1. Only the field changes here; this handler saves nothing itself.
 */
package com.melrenia.heroband.setting;

import android.view.View;
import android.widget.TextView;

import com.melrenia.heroband.R;

class CircleWearWayOnListener implements View.OnClickListener {
    final ProfileActivity activity;
    final TextView firstWayView;
    final TextView secondWayView;

    CircleWearWayOnListener(ProfileActivity profileActivity, TextView firstWayView, TextView secondWayView) {
        this.activity = profileActivity;
        this.firstWayView = firstWayView;
        this.secondWayView = secondWayView;
    }

    @Override
    public void onClick(View view) {
        this.firstWayView.setBackgroundResource(R.drawable.circle_wear_way_on);
        this.secondWayView.setBackgroundResource(R.drawable.circle_wear_way_off);
        this.activity.wearWay = 1;
    }
}
