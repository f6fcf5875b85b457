/*
 * Stores each number the target picker selects in selectedTarget, which the confirm listener later
 * shows and saves.
 */
package com.melrenia.heroband.setting;

import com.melrenia.heroband.view.PickerView;

class TargetPickListener implements PickerView.OnSelectListener {
    final ProfileActivity activity;

    TargetPickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onSelect(String value) {
        this.activity.selectedTarget = Integer.parseInt(value);
    }
}
