/*
 * Click handler that only dismisses the shared picker dialog, so no pending selection is applied.
 */
package com.melrenia.heroband.setting;

import android.view.View;

class PickerCloseListener implements View.OnClickListener {
    final ProfileActivity activity;

    PickerCloseListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickerDialog.dismiss();
    }
}
