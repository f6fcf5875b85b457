/*
 * Scheduled task that writes the step goal. Profile text is clamped to the StepLimits range or
 * rounded down to a whole thousand, and missing or empty text falls back to 8000.
 */
package com.melrenia.heroband.service;

import com.melrenia.heroband.tables.StepLimits;

class SendTargetStepsRunnable implements Runnable
{
    final BleService.BleTaskScheduler parent;

    SendTargetStepsRunnable(BleService.BleTaskScheduler parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        String messageString = "";
        if (parent.service.userProfile.getTargetStepsText() != null && !parent.service.userProfile.getTargetStepsText().equals(""))
        {
            String inputTextString = parent.service.userProfile.getTargetStepsText();
            // parseInt throws NumberFormatException for non-numeric text, which leaves run without
            // writing anything.
            if (Integer.parseInt(inputTextString) < StepLimits.MIN_STEPS)
                messageString = String.valueOf(StepLimits.MIN_STEPS);
            else
            if (Integer.parseInt(inputTextString) > StepLimits.MAX_STEPS)
                messageString = String.valueOf(StepLimits.MAX_STEPS);
            else
                messageString = String.valueOf(Integer.parseInt(inputTextString) / 1000 * 1000);
            // For in-range text "12345", the integer division yields 12000; values clamped to
            // MIN_STEPS or MAX_STEPS are sent as they are, without rounding.
            System.out.println("\u4E0A\u4F20\u8BBE\u5907 \u8BBE\u7F6E\u76EE\u6807\u6B65\u6570  = " + messageString);
            byte dataToSend[] = PacketBuilder.build(Integer.parseInt(messageString));
            parent.service.writeCommand(dataToSend);
        } else
        {
            System.out.println("\u4E0A\u4F20\u8BBE\u5907 \u8BBE\u7F6E\u76EE\u6807\u6B65\u6570  = 8000");
            byte dataToSend[] = PacketBuilder.build(8000);
            parent.service.writeCommand(dataToSend);
        }
    }
}
