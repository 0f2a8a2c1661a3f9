/*
 * Stand-in for Mob MobSDK (com.mob): keeps the application context for the ShareSDK stand-ins.
 * No Mob service is reachable here, so init contacts nothing.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
