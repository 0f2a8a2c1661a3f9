/*
 * The dialog is built in the constructor, shown in onStart and dismissed in onFinish, so it lives
 * for one request. All other JsonCallback behaviour is left as it is.
 */
package com.jy.controller_yghg.net.Listener;

import android.app.Activity;
import android.app.ProgressDialog;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * JsonCallback that shows a progress dialog with a message while its request runs.
 */
public abstract class DialogCallback<T extends CybeDexResponseImp> extends JsonCallback<T> {

    private final Activity activity;
    private final ProgressDialog dialog;

    public DialogCallback(Activity activity) {
        this(activity, "请求网络中...");
    }

    public DialogCallback(Activity activity, String message) {
        this.activity = activity;
        dialog = new ProgressDialog(activity);
        // A touch outside keeps it open. No cancel listener is set, so closing it with Back does
        // not stop the request.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
    }

    @Override
    public void onStart() {
        // Skips showing on an activity that is finishing, and skips a second show if onStart comes
        // again.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
