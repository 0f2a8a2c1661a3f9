/*
 * A centered two-button dialog that asks the user to confirm. Each show call sets the notice and
 * button texts and replaces the listener. Both buttons share one click handler. When no listener
 * is set, or the listener returns false, the click dismisses the dialog; when the listener returns
 * true, the dialog stays open and the caller must close it.
 */
package com.jy.controller_yghg.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jy.controller_yghg.R;

public class ConfirmDialog extends Dialog {

    /**
     * Texts used by the shorter show overloads when the caller omits them.
     */
    private static final String DEFAULT_CANCEL = "取消";
    private static final String DEFAULT_CONFIRM = "确定";
    private static final String DEFAULT_NOTICE = "确定吗";
    /**
     * Adapter whose cancel returns false, so cancel always dismisses and subclasses write only
     * onConfirmClick.
     */
    public abstract static class SimpleConfirmDialogClickListener implements OnConfirmDialogClickListener {

        @Override
        public boolean onCancelClick() {
            return false;
        }
    }

    public interface OnConfirmDialogClickListener {

        /**
         * 点击了确认
         * @return 若返回值为true，则confirmDialog不会消失，需要自己去关闭confirmDialog
         */
        boolean onConfirmClick();

        /**
         * 点击了取消
         * @return 若返回值为true，则confirmDialog不会消失，需要自己去关闭confirmDialog
         */
        boolean onCancelClick();
    }

    /**
     * Replaced on every show call; null means both buttons simply dismiss.
     */
    private OnConfirmDialogClickListener onConfirmDialogClickListener;

    private TextView textView_notice;
    private Button btn_cancel;
    private Button btn_confirm;

    @SuppressWarnings("deprecation")
    public ConfirmDialog(Context context) {
        super(context, R.style.dialog_progress);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null));
        // Centers the dialog window on screen.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        textView_notice = (TextView) findViewById(R.id.textView_notice);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // Both buttons share one handler that tells them apart by view id.
        btn_cancel.setOnClickListener(onClickListener);
        btn_confirm.setOnClickListener(onClickListener);
    }

    /**
     * As a field initializer this runs before the constructor body, so the handler already exists
     * when the constructor attaches it to the buttons.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int viewId = v.getId();
            if (viewId == R.id.btn_cancel) {
                if (onConfirmDialogClickListener != null) {
                    if (!onConfirmDialogClickListener.onCancelClick()) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            } else if (viewId == R.id.btn_confirm) {
                if (onConfirmDialogClickListener != null) {
                    if (!onConfirmDialogClickListener.onConfirmClick()) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }
        }
    };

    public void show(OnConfirmDialogClickListener onConfirmDialogClickListener) {
        show(DEFAULT_NOTICE, onConfirmDialogClickListener);
    }

    public void show(String notice, OnConfirmDialogClickListener onConfirmDialogClickListener) {
        show(notice, DEFAULT_CANCEL, DEFAULT_CONFIRM, onConfirmDialogClickListener);
    }

    public void show(String notice, String cancel, String confirm, OnConfirmDialogClickListener onConfirmDialogClickListener) {
        textView_notice.setText(notice);
        btn_cancel.setText(cancel);
        btn_confirm.setText(confirm);
        this.onConfirmDialogClickListener = onConfirmDialogClickListener;

        // Calling show while visible only updates the texts and the listener, without showing
        // again.
        if (!isShowing()) {
            super.show();
        }
    }
}
