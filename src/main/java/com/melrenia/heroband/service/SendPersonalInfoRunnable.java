/*
 * Scheduled task that builds a packet from two fixed leading arguments, 1 and 24, followed by the
 * profile's height and weight. It writes the packet with writeCommand.
 */
package com.melrenia.heroband.service;

class SendPersonalInfoRunnable implements Runnable
{
    final BleService.BleTaskScheduler parent;

    SendPersonalInfoRunnable(BleService.BleTaskScheduler parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        System.out.println("\u4E0A\u4F20\u8BBE\u5907 \u4E2A\u4EBA\u4FE1\u606F\u5230BLE");
        byte dataToSend[] = PacketBuilder.build(1, 24, parent.service.userProfile.getHeight(), parent.service.userProfile.getWeight());
        parent.service.writeCommand(dataToSend);
    }
}
