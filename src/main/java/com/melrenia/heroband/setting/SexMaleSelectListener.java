package com.melrenia.heroband.setting;

import android.view.View;
import android.widget.ImageView;

import com.melrenia.heroband.R;

class SexMaleSelectListener implements View.OnClickListener {
    final ProfileActivity activity;
    final ImageView maleIcon;
    final ImageView femaleIcon;

    SexMaleSelectListener(ProfileActivity profileActivity, ImageView imageView, ImageView imageView2) {
        this.activity = profileActivity;
        this.maleIcon = imageView;
        this.femaleIcon = imageView2;
    }

    /**
     * Sex code "0" marks male; SaveProfileClickListener checks this same code.
     */
    @Override
    public void onClick(View view) {
        this.maleIcon.setBackgroundResource(R.drawable.my_icon_sex_nan_on);
        this.femaleIcon.setBackgroundResource(R.drawable.my_icon_sex_nv_off);
        this.activity.sex = "0";
    }
}
