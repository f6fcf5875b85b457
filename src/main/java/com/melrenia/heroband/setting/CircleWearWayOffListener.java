/*
 * Click handler for one of two wear-way choices: it shows the first view off and the second on,
 * and sets the activity's wearWay to 0. Its counterpart sets 1 with the backgrounds reversed, so
 * between them exactly one view is shown on.
 */
package com.melrenia.heroband.setting;

import android.view.View;
import android.widget.TextView;

import com.melrenia.heroband.R;

class CircleWearWayOffListener implements View.OnClickListener {
    final ProfileActivity activity;
    final TextView firstWayView;
    final TextView secondWayView;

    CircleWearWayOffListener(ProfileActivity profileActivity, TextView firstWayView, TextView secondWayView) {
        this.activity = profileActivity;
        this.firstWayView = firstWayView;
        this.secondWayView = secondWayView;
    }

    @Override
    public void onClick(View view) {
        this.firstWayView.setBackgroundResource(R.drawable.circle_wear_way_off);
        this.secondWayView.setBackgroundResource(R.drawable.circle_wear_way_on);
        this.activity.wearWay = 0;
    }
}
