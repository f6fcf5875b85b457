/*
 * Profile screen click listener with an empty onClick body, so a click on its view changes no
 * state.
 */
package com.melrenia.heroband.setting;

import android.view.View;

class ProfileIgnoreClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileIgnoreClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
