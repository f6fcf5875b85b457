/*
 * Click handler for the female choice on the profile screen. It switches the male icon to its off
 * image and the female icon to its on image, then sets the activity's sex to "1", so a later save
 * leaves the cycle preferences alone.
 */
package com.melrenia.heroband.setting;

import android.view.View;
import android.widget.ImageView;

import com.melrenia.heroband.R;

class SexFemaleSelectListener implements View.OnClickListener {
    final ProfileActivity activity;
    final ImageView maleIcon;
    final ImageView femaleIcon;

    SexFemaleSelectListener(ProfileActivity profileActivity, ImageView maleIcon, ImageView femaleIcon) {
        this.activity = profileActivity;
        this.maleIcon = maleIcon;
        this.femaleIcon = femaleIcon;
    }

    @Override
    public void onClick(View view) {
        this.maleIcon.setBackgroundResource(R.drawable.my_icon_sex_nan_off);
        this.femaleIcon.setBackgroundResource(R.drawable.my_icon_sex_nv_on);
        this.activity.sex = "1";
    }
}
