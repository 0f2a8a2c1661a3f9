/*
 * Stand-in for Blankj utilcode (com.blankj.utilcode.util): intent helpers over the PackageManager.
 */
package com.blankj.utilcode.util;

import android.content.Intent;

public final class IntentUtils {

    private IntentUtils() {
    }

    /** The launcher intent of the installed app packageName, or null when it is not installed or has none. */
    public static Intent getLaunchAppIntent(String packageName) {
        return Utils.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
