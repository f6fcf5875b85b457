/*
 * Records each value the heart-rate picker lands on in selectedHeartRate; nothing is shown or
 * saved until the confirm listener runs.
 */
package com.melrenia.heroband.setting;

import com.melrenia.heroband.view.PickerView;

class HeartRatePickListener implements PickerView.OnSelectListener {
    final ProfileActivity activity;

    HeartRatePickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onSelect(String value) {
        // parseInt throws NumberFormatException if the picker item is not a plain integer string.
        this.activity.selectedHeartRate = Integer.parseInt(value);
        System.out.println("设置心率 = " + value);
    }
}
