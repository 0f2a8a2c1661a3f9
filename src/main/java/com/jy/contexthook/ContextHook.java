package com.jy.contexthook;

import android.content.Context;

/**
 * Holds the application context set by HookApplication. Null until the application is created.
 */
public class ContextHook {

    private static Context context;

    static void setContext(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
