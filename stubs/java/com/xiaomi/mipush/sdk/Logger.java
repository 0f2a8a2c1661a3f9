/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): holds the app's LoggerInterface and
 * writes the push client's log lines to it (to android.util.Log under tag "MiPush" when none is
 * installed).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    private static final String TAG = "MiPush";
    private static LoggerInterface sLogger;

    public static synchronized void setLogger(Context context, LoggerInterface logger) {
        sLogger = logger;
        if (logger != null) logger.setTag(TAG);
    }

    static synchronized void log(String content) {
        if (sLogger != null) sLogger.log(content);
        else Log.d(TAG, content);
    }
}
