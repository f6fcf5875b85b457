/*
 * Click handler for the male choice: it shows the male icon on and the female icon off, and sets
 * the activity's sex to "0", which makes a later save reset the cycle preferences to defaults.
 */
package com.melrenia.heroband.setting;

import android.view.View;
import android.widget.ImageView;

import com.melrenia.heroband.R;

class SexMaleSelectListener implements View.OnClickListener {
    final ProfileActivity activity;
    final ImageView maleIcon;
    final ImageView femaleIcon;

    SexMaleSelectListener(ProfileActivity profileActivity, ImageView maleIcon, ImageView femaleIcon) {
        this.activity = profileActivity;
        this.maleIcon = maleIcon;
        this.femaleIcon = femaleIcon;
    }

    @Override
    public void onClick(View view) {
        this.maleIcon.setBackgroundResource(R.drawable.my_icon_sex_nan_on);
        this.femaleIcon.setBackgroundResource(R.drawable.my_icon_sex_nv_off);
        this.activity.sex = "0";
    }
}
