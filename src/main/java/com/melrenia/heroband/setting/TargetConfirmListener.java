/*
 * Confirm button of the target picker dialog: it closes the shared dialog, then shows and stores
 * the last value TargetPickListener recorded in selectedTarget.
 */
package com.melrenia.heroband.setting;

import android.view.View;

class TargetConfirmListener implements View.OnClickListener {
    final ProfileActivity activity;

    TargetConfirmListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickerDialog.dismiss();
        this.activity.targetText.setText(String.valueOf(this.activity.selectedTarget));
        this.activity.userPrefs.setTarget(this.activity.selectedTarget);
    }
}
