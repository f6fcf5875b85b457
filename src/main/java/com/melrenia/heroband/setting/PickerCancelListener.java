/*
 * Click handler that only dismisses the activity's shared picker dialog, leaving shown and stored
 * values unchanged.
 */
package com.melrenia.heroband.setting;

import android.view.View;

class PickerCancelListener implements View.OnClickListener {
    final ProfileActivity activity;

    PickerCancelListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickerDialog.dismiss();
    }
}
