/*
 * Sends debug messages to logcat; String.valueOf turns a null message into "null".
 */
package com.melrenia.heroband.tables;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
