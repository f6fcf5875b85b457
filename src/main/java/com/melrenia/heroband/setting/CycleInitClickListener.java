/*
 * Opens the cycle setup screen from the profile, tagging the intent with the "CYCLE_INIT_TAG_C"
 * init type, then asks the app manager to finish the profile activity.
 */
package com.melrenia.heroband.setting;

import android.content.Intent;
import android.view.View;

import com.melrenia.heroband.cycle.CycleInitActivity;

class CycleInitClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    CycleInitClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        // The intent is kept in the activity's shared intent field and replaces whatever that
        // field held.
        this.activity.intent = new Intent(this.activity, CycleInitActivity.class);
        this.activity.intent.putExtra("CYCLE_INIT_TAG_TYPE", "CYCLE_INIT_TAG_C");
        this.activity.startActivity(this.activity.intent);
        this.activity.appManager.finishActivity(this.activity);
    }
}
