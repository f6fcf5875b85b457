/*
 * Deferred task that prints a fixed console line, then has the BleService upload its switch data;
 * it keeps no state beyond the service reference.
 */
package com.melrenia.heroband.service;

class OfflineHeartRateUploadRunnable implements Runnable
{
    final BleService service;

    OfflineHeartRateUploadRunnable(BleService service)
    {
        this.service = service;
    }

    @Override
    public void run()
    {
        System.out.println("\u4e0a\u4f20\u79bb\u7ebf\u5fc3\u7535\u6570\u636e = \u5199\u5165\u6570\u636e \u4e0a\u4f20\u5f00\u5173\u6570\u636e");
        service.uploadSwitchData();
    }
}
