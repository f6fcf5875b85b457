/*
 * Scheduled task that asks LanguageUtil for a language code, using the BleService as context. It
 * prints the code, builds a language packet from it and writes that packet with writeCommand.
 */
package com.melrenia.heroband.service;

import com.melrenia.heroband.tables.LanguageUtil;

class SendLanguageTypeRunnable implements Runnable
{
    final BleService.BleTaskScheduler parent;

    SendLanguageTypeRunnable(BleService.BleTaskScheduler parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        int country = LanguageUtil.getLanguageType(parent.service);
        System.out.println("\u4E0A\u4F20\u8BBE\u5907 \u8BED\u8A00\u7C7B\u578B\u5230BLE country = " + country);
        byte dataToSend[] = PacketBuilder.buildLanguage(country);
        parent.service.writeCommand(dataToSend);
    }
}
