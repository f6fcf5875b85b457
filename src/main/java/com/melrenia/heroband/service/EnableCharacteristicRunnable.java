/*
 * Scheduled step that looks up the PPG characteristic on the service's stored GATT service and
 * saves it on the BleService. It then asks the service to enable notifications for that
 * characteristic under the "ppg" tag.
 */
package com.melrenia.heroband.service;

import android.bluetooth.BluetoothGatt;

class EnableCharacteristicRunnable
    implements Runnable
{
    final BleService.BleTaskScheduler parent;
    final BluetoothGatt gatt;

    EnableCharacteristicRunnable(BleService.BleTaskScheduler parent, BluetoothGatt gatt)
    {
        this.parent = parent;
        this.gatt = gatt;
    }

    @Override
    public void run()
    {
        parent.service.ppgCharacteristic = parent.service.gattService.getCharacteristic(BleService.ppgCharacteristicUuid);
        parent.service.enableNotification("ppg", gatt, parent.service.ppgCharacteristic);
    }
}
