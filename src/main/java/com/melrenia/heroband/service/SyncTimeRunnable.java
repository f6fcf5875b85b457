/*
 * First stage of the time sync: sends the "sys" command with the service's sync key and device
 * address. Only if that call reports success does it post the second stage to mainHandler 200 ms
 * later; a false result ends the sync with no retry.
 */
package com.melrenia.heroband.service;

class SyncTimeRunnable
    implements Runnable
{
    final BleService.BleTaskScheduler parent;

    SyncTimeRunnable(BleService.BleTaskScheduler parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        if (parent.service.sendCommand("sys", parent.service.syncKey, parent.service.deviceAddress))
        {
            parent.service.mainHandler.postDelayed(new SyncTimeDelayedRunnable(this), 200L);
            return;
        }
    }
}
