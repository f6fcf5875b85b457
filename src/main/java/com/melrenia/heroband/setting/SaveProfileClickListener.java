/*
 * Save button for the profile screen: it first resets the cycle preferences when needed, then
 * calls saveProfile on the activity.
 */
package com.melrenia.heroband.setting;

import android.view.View;

class SaveProfileClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    SaveProfileClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        // male profile: reset the cycle settings to their defaults
        if (this.activity.sex.equals("0")) {
            // This writes no cycle start, a 28-day cycle and a 5-day period, all before
            // saveProfile runs.
            this.activity.userPrefs.setCycleDefault(true);
            this.activity.userPrefs.setCycleStart("");
            this.activity.userPrefs.setCycleLength(28);
            this.activity.userPrefs.setPeriodLength(5);
        }
        this.activity.saveProfile();
    }
}
