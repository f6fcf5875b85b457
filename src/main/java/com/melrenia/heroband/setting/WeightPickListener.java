/*
 * Stores each number the weight picker selects in selectedWeight, which the confirm listener later
 * shows and saves.
 */
package com.melrenia.heroband.setting;

import com.melrenia.heroband.view.PickerView;

class WeightPickListener implements PickerView.OnSelectListener {
    final ProfileActivity activity;

    WeightPickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onSelect(String value) {
        this.activity.selectedWeight = Integer.parseInt(value);
    }
}
