/*
 * Profile screen click listener whose onClick is empty, so a click on its view changes no state at
 * all.
 */
package com.melrenia.heroband.setting;

import android.view.View;

class ProfileNoticeClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileNoticeClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
