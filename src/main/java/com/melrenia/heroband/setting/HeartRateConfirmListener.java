/*
 * Confirm button of the heart-rate picker dialog: it closes the dialog, then shows and stores the
 * value that HeartRatePickListener last wrote to selectedHeartRate.
 */
package com.melrenia.heroband.setting;

import android.view.View;

class HeartRateConfirmListener implements View.OnClickListener {
    final ProfileActivity activity;

    HeartRateConfirmListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickerDialog.dismiss();
        this.activity.heartRateText.setText(String.valueOf(this.activity.selectedHeartRate));
        this.activity.userPrefs.setHeartRate(this.activity.selectedHeartRate);
    }
}
