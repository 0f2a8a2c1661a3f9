/*
 * Copies text to the system clipboard through the application context held by ContextHook, then
 * shows a short toast.
 */
package com.jm.zhibei.bottommenupage.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jy.contexthook.ContextHook;
import com.jy.controller_yghg.Utils.ToastUtils;

public class ClipboardUtils {

    /**
     * Puts the text on the clipboard and says so.
     */
    public static void copyText(String text) {
        // Needs ContextHook's context, which HookApplication.onCreate sets; before that,
        // getContext() returns null.
        ClipboardManager clipboard = (ClipboardManager) ContextHook.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.shortToast("已复制");
    }
}
