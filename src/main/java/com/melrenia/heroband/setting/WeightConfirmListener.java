/*
 * Confirm button of the weight picker dialog: it closes the shared dialog, then shows and stores
 * the last value WeightPickListener recorded in selectedWeight.
 */
package com.melrenia.heroband.setting;

import android.view.View;

class WeightConfirmListener implements View.OnClickListener {
    final ProfileActivity activity;

    WeightConfirmListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickerDialog.dismiss();
        this.activity.weightText.setText(String.valueOf(this.activity.selectedWeight));
        this.activity.userPrefs.setWeight(this.activity.selectedWeight);
    }
}
