/*
 * Scheduled task that builds one packet from the health data manager's cycle start day and cycle
 * length, followed by the service's nine cycleParam fields in numeric order. It sends the packet
 * with sendCommand, reading every value at run time rather than at construction.
 */
package com.melrenia.heroband.service;

class SendSwitchDataRunnable implements Runnable
{
    final BleService.BleTaskScheduler parent;

    SendSwitchDataRunnable(BleService.BleTaskScheduler parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        System.out.println("\u4e0a\u4f20\u79bb\u7ebf\u5fc3\u7535\u6570\u636e = \u5199\u5165\u6570\u636e \u4e0a\u4f20\u5f00\u5173\u6570\u636e");
        byte dataToSend[] = PacketBuilder.build(parent.service.healthDataManager.getCycleStartDay(), parent.service.healthDataManager.getCycleLength(), parent.service.cycleParam1, parent.service.cycleParam2, parent.service.cycleParam3, parent.service.cycleParam4, parent.service.cycleParam5, parent.service.cycleParam6, parent.service.cycleParam7, parent.service.cycleParam8, parent.service.cycleParam9);
        parent.service.sendCommand(dataToSend);
    }
}
