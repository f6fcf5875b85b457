/*
 * Handler tied to NewRecordActivity whose handleMessage is empty, so sent messages have no effect
 * while posted Runnables still run.
 */
package com.melrenia.heroband.sport;

import android.os.Handler;
import android.os.Message;

class NewRecordHandler extends Handler{
    private final NewRecordActivity activity;

    NewRecordHandler(NewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
