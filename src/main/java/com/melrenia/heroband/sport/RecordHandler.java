/*
 * Handler tied to RecordActivity whose handleMessage is empty, so sent messages have no effect
 * while posted Runnables still run.
 */
package com.melrenia.heroband.sport;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler{
    private final RecordActivity activity;

    RecordHandler(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
