package com.jy.controller_yghg.Utils;

import android.util.Log;

import com.jy.controller_yghg.Constants.DebugConfig;

/**
 * Wraps android.util.Log with a default tag and a debug switch. Each level (v, d, i, w, e) has a
 * one-argument form that uses the tag YGHG and a two-argument form that takes a tag. Both forms
 * print only while DebugConfig.isDebug() is true. The Always variants skip that check and log
 * whatever the debug flag says.
 */
public class LogUtils {

    private static final String LOG_TAG = "YGHG";

    public static void v(String msg) {
        // This outer check repeats the one in v(tag, msg), and either check alone would suppress
        // the output. The same pattern holds for the d, i, w and e one-argument forms.
        if (DebugConfig.isDebug()) {
            v(LOG_TAG, msg);
        }
    }

    public static void v(String tag,String msg) {
        if (DebugConfig.isDebug()) {
            Log.v(tag, msg);
        }
    }

    /**
     * Neither this method nor vAlways(tag, msg) consults DebugConfig, so the message reaches
     * Logcat even when debug is off. The other Always methods behave the same way.
     */
    public static void vAlways(String msg) {
        vAlways(LOG_TAG, msg);
    }

    public static void vAlways(String tag,String msg) {
        Log.v(tag, msg);
    }

    public static void d(String msg) {
        if (DebugConfig.isDebug()) {
            d(LOG_TAG, msg);
        }
    }

    public static void d(String tag,String msg) {
        if (DebugConfig.isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static void dAlways(String msg) {
        dAlways(LOG_TAG, msg);
    }

    public static void dAlways(String tag,String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        if (DebugConfig.isDebug()) {
            i(LOG_TAG, msg);
        }
    }

    public static void i(String tag,String msg) {
        if (DebugConfig.isDebug()) {
            Log.i(tag, msg);
        }
    }

    public static void iAlways(String msg) {
        iAlways(LOG_TAG, msg);
    }

    public static void iAlways(String tag,String msg) {
        Log.i(tag, msg);
    }

    public static void w(String msg) {
        if (DebugConfig.isDebug()) {
            w(LOG_TAG, msg);
        }
    }

    public static void w(String tag,String msg) {
        if (DebugConfig.isDebug()) {
            Log.w(tag, msg);
        }
    }

    public static void wAlways(String msg) {
        wAlways(LOG_TAG, msg);
    }

    public static void wAlways(String tag,String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        if (DebugConfig.isDebug()) {
            e(LOG_TAG, msg);
        }
    }

    public static void e(String tag,String msg) {
        if (DebugConfig.isDebug()) {
            Log.e(tag, msg);
        }
    }

    public static void eAlways(String msg) {
        eAlways(LOG_TAG, msg);
    }

    public static void eAlways(String tag,String msg) {
        Log.e(tag, msg);
    }
}
