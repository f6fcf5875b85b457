/*
 * One-second countdown for the offline heart-rate upload, driven by what-1 messages. While the
 * static offlineTimerRunning flag is clear, each message decrements the retry count, sets the flag
 * and schedules another what-1 message on timerHandler. The upload is finished when the count
 * drops below 1, or when a message arrives with the flag already set.
 */
package com.melrenia.heroband.service;

import android.os.Handler;
import android.os.Message;

class OfflineHeartRateTimerHandler extends Handler
{
    final BleService service;

    OfflineHeartRateTimerHandler(BleService service)
    {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (msg.what == 1)
            if (!BleService.offlineTimerRunning)
            {
                System.out.println("\u79bb\u7ebf\u5fc3\u7535\u6570\u636e = \u8ba1\u65f6\u5668 \u7ee7\u7eed  = number =" + service.offlineRetryCount);
                service.offlineRetryCount--;
                BleService.offlineTimerRunning = true;
                // The message is posted before the count check, so a follow-up is queued even on
                // the call that finishes: a count of 1 becomes 0, queues the message, then calls
                // finishOfflineUpload.
                service.timerHandler.sendEmptyMessageDelayed(1, 1000L);
                if (service.offlineRetryCount < 1)
                {
                    System.out.println("\u79bb\u7ebf\u5fc3\u7535\u6570\u636e = \u8ba1\u65f6\u5668 \u6b21\u6570\u5230\u4e86 ");
                    service.finishOfflineUpload();
                }
            } else
            {
                System.out.println("\u79bb\u7ebf\u5fc3\u7535\u6570\u636e = \u8ba1\u65f6\u5668 \u4e0d\u7ee7\u7eed ");
                service.finishOfflineUpload();
            }
    }
}
