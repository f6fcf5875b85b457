/*
 * Links the sport measure screen to BleService. On connect it stores the service from the
 * BleBinder in activity.bleService, and on disconnect it sets the field to null, which is why the
 * timer handler checks it before each call.
 */
package com.melrenia.heroband.healthy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melrenia.heroband.service.BleService;

class SportMeasureServiceConnection
    implements ServiceConnection
{

    final SportMeasure activity;

    SportMeasureServiceConnection(SportMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        activity.bleService = ((BleService.BleBinder)service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        activity.bleService = null;
    }
}
