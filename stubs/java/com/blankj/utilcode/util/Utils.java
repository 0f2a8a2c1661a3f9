/*
 * Stand-in for Blankj utilcode (com.blankj.utilcode.util): keeps the Application that the other
 * util classes work with. init() must be called first (the app does it in Application.onCreate).
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        if (sApplication == null) throw new NullPointerException("call Utils.init(Application) first");
        return sApplication;
    }
}
