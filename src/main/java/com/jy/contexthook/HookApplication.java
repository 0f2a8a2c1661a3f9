package com.jy.contexthook;

import android.app.Application;

/**
 * Base Application of the app: hands the application context to ContextHook, so that code
 * without a Context of its own (toasts, preferences) can reach it.
 */
public class HookApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHook.setContext(this);
    }
}
