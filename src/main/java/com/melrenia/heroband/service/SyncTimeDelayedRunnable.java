/*
 * Second stage of the time sync, posted by SyncTimeRunnable after its command succeeds. It prints
 * two fixed console lines, then asks the BleService to send the time.
 */
package com.melrenia.heroband.service;

class SyncTimeDelayedRunnable implements Runnable
{
    final SyncTimeRunnable parent;

    SyncTimeDelayedRunnable(SyncTimeRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        System.out.println("\u540C\u6B65\u65F6\u95F4 A = BLE \u8FDE\u4E0A");
        System.out.println("\u79bb\u7ebf\u5fc3\u7535\u6570\u636e = \u5199\u5165\u6570\u636e \u540c\u6b65\u65f6\u95f41111");
        parent.parent.service.sendSyncTime();
    }
}
