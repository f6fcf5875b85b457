/*
 * Scheduled task that packs the user profile's calibrated systolic and diastolic values with
 * PacketBuilder and passes the bytes to the BleService.
 */
package com.melrenia.heroband.service;

/**
 * Sends the calibrated systolic, then diastolic pressure, using sendCommand rather than writeCommand.
 */
class SendCalibrationDataRunnable implements Runnable
{
    final BleService.BleTaskScheduler parent;

    SendCalibrationDataRunnable(BleService.BleTaskScheduler parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        System.out.println("\u4E0A\u4F20\u8BBE\u5907 \u79BB\u7EBF\u5FC3\u7535\u6570\u636E = \u5199\u5165\u6570\u636E \u4E0A\u4F20\u6821\u51C6\u6570\u636E");
        // Both values are read when run executes, not when the task is built, so any profile
        // change made before then is what gets sent.
        byte dataToSend[] = PacketBuilder.build(parent.service.userProfile.getCalibratedSystolic(), parent.service.userProfile.getCalibratedDiastolic());
        parent.service.sendCommand(dataToSend);
    }
}
