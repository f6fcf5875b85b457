/*
 * Scheduled task that prints a fixed console line and delegates to the BleService's
 * sendCycleSettings, reaching the service through its scheduler.
 */
package com.melrenia.heroband.service;

class SendCycleSettingsRunnable implements Runnable
{
    final BleService.BleTaskScheduler parent;

    SendCycleSettingsRunnable(BleService.BleTaskScheduler parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        System.out.println("\u4E0A\u4F20\u8BBE\u5907 \u751F\u7406\u5468\u671F\u8BBE\u7F6E");
        parent.service.sendCycleSettings();
    }
}
