/*
 * Click listener for the profile screen whose onClick body is empty, so a click changes no state.
 */
package com.melrenia.heroband.setting;

import android.view.View;

class ProfileBlankClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileBlankClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
