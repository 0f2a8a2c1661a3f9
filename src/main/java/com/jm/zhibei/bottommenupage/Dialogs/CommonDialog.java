/*
 * A fluent wrapper around a Dialog inflated from dialog_common. builder() must run first: it
 * inflates the view, looks up the five text views and creates the Dialog, which every setter and
 * show() then use. Each setter fills and reveals one view and returns this for chaining. The
 * button setters also install a click handler that runs the optional listener, then dismisses.
 * Views that no setter touches keep the layout's own visibility.
 */
package com.jm.zhibei.bottommenupage.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.R;

/**
 * The app's message dialog: a title and/or a message, with a negative and a positive button, or
 * one middle button. Only what is set shows; any button closes the dialog after its listener.
 */
public class CommonDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnNegative;
    private TextView btnPositive;
    private TextView btnMiddle;

    public CommonDialog(Context context) {
        this.context = context;
    }

    /**
     * Before the first call every view field and the dialog are null, so any setter or show()
     * throws NullPointerException. A second call starts over with fresh views and a new Dialog.
     */
    public CommonDialog builder() {
        // The parent is null because the Dialog takes this view through setContentView rather than
        // through a view group.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvContent = view.findViewById(R.id.tvContent);
        btnNegative = view.findViewById(R.id.btnNegative);
        btnPositive = view.findViewById(R.id.btnPositive);
        btnMiddle = view.findViewById(R.id.btnMiddle);
        dialog = new Dialog(context, R.style.dialog_progress);
        dialog.setContentView(view);
        return this;
    }

    public CommonDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setContentMsg(String message) {
        tvContent.setText(message);
        tvContent.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setPositiveBtn(String text, final OnPositiveListener listener) {
        btnPositive.setText(text);
        btnPositive.setVisibility(View.VISIBLE);
        // Calling this setter again replaces both the text and the handler, since a view holds one
        // click listener.
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the button then only closes the dialog.
                if (listener != null) {
                    listener.onPositive(v);
                }
                // Dismissal comes after the listener, so the listener still runs while the dialog
                // is open.
                dialog.dismiss();
            }
        });
        return this;
    }

    public CommonDialog setNegativeBtn(String text, final OnNegativeListener listener) {
        btnNegative.setText(text);
        btnNegative.setVisibility(View.VISIBLE);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegative(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public CommonDialog setMiddleBtn(String text, final OnMiddleListener listener) {
        btnMiddle.setText(text);
        btnMiddle.setVisibility(View.VISIBLE);
        btnMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMiddle(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnPositiveListener {
        void onPositive(View view);
    }

    public interface OnNegativeListener {
        void onNegative(View view);
    }

    public interface OnMiddleListener {
        void onMiddle(View view);
    }
}
