package com.jy.controller_yghg.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jy.contexthook.ContextHook;

/**
 * Shows toasts from any thread by posting to a main-looper Handler and reading the Context from
 * ContextHook at display time. Only one toast is kept: each new one cancels the previous one
 * before showing, so rapid calls replace rather than queue. The resource-id overloads resolve the
 * text first and do nothing when no Context is available.
 */
public class ToastUtils {

    private static Handler handler;
    /**
     * Read and written only inside the posted runnables, so it is touched on the main thread.
     */
    private static Toast toast;

    public static void shortToast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void shortToast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void longToast(int resId) {
        toast(resId, Toast.LENGTH_LONG);
    }

    public static void longToast(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void toast(int resId, final int duration) {
        Context context = ContextHook.getContext();
        if (context != null) {
            final String text = context.getString(resId);
            toast(text, duration);
        }
    }

    private static Handler getHandler() {
        // The handler is created lazily on the first toast request.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void toast(final String text, final int duration) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                Context context = ContextHook.getContext();
                // With no Context at display time, the toast is dropped silently.
                if (context != null) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(context, text, duration);
                    toast.show();
                }
            }
        });
    }
}
