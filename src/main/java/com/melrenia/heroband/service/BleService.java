package com.melrenia.heroband.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.melrenia.heroband.model.HealthResult;

public class BleService extends Service {
    public static boolean measuring;

    public class BleBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new BleBinder();
    }

    public void startSampling() {
    }

    public void stopSampling() {
    }

    public void sendJiaozhun(int diastolic, int systolic) {
    }

    public void sendResult(HealthResult result) {
    }

    public void disconnect() {
    }
}
