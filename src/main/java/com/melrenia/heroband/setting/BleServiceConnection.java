/*
 * Links ProfileActivity to the BLE service: on connect it unwraps the binder into the activity's
 * bleService field, and on disconnect it sets that field back to null, so users of the field must
 * null-check it.
 */
package com.melrenia.heroband.setting;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melrenia.heroband.service.BleService;

class BleServiceConnection implements ServiceConnection {
    final ProfileActivity activity;

    BleServiceConnection(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        this.activity.bleService = ((BleService.BleBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.activity.bleService = null;
    }
}
