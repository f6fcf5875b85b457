/*
 * Logs the user out from the profile screen. It clears the logged-in flag and all preferences,
 * sets "guide" back to "0", deletes today's local records, disconnects the BLE service if it is
 * bound, opens the login screen and finishes every activity through the app manager.
 */
package com.melrenia.heroband.setting;

import android.content.Intent;
import android.view.View;

import com.melrenia.heroband.EasyLoginActivity;
import com.melrenia.heroband.database.UserDataStore;
import com.melrenia.heroband.tables.DateUtils;
import com.melrenia.heroband.tables.PrefsUtil;

class LogoutClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    LogoutClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.userPrefs.setLoggedIn(false);
        PrefsUtil.clear(this.activity.context);
        // This must come after clear, which would otherwise wipe it.
        PrefsUtil.putString(this.activity.context, "guide", "0");
        UserDataStore dataStore = new UserDataStore(this.activity.context);
        // drop the locally stored records of the current day
        if (dataStore.queryByDate(DateUtils.getToday()).size() > 0) {
            dataStore.deleteByDate(DateUtils.getToday());
        }
        // bleService is null until the service connection binds and again after it drops.
        if (this.activity.bleService != null) {
            this.activity.bleService.disconnect();
        }
        this.activity.startActivity(new Intent(this.activity.context, EasyLoginActivity.class));
        this.activity.appManager.finishAll();
    }
}
