/*
 * Shows a bottom-sheet share menu with three share buttons and a cancel button, and forwards each
 * button tap to an OnShareListenter registered through setOnShareListenter. The content view is
 * inflated and wired in the constructor, so the views exist before show is called. Each click
 * handler acts only when a listener is set; in that case it dismisses the sheet first and then
 * calls the matching listener method.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.invitation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.R;

/**
 * 类描述：分享弹窗
 */

public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Held until replaced; every click reads it at click time, so it may be set after construction
     * but must be set before the user taps.
     */
    private OnShareListenter mOnShareListenter;

    public void setOnShareListenter(OnShareListenter onShareListenter) {
        mOnShareListenter = onShareListenter;
    }

    LinearLayout btnWechatFriend;
    LinearLayout btnWechatFavorite;
    LinearLayout btnWechatTimeline;
    TextView btnCancel;

    private View rootview;

    public ShareDialog(@NonNull Context context) {
        super(context);

        // Runs in the constructor rather than onCreate, so setContentView and the findViewById
        // lookups happen before the dialog is first shown.
        initDialog(context);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the dialog window draw under the status bar, applied once when the dialog is first
        // created.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }


    private void initDialog(Context context) {
        rootview = View.inflate(context, R.layout.view_ui_share, null);
        setContentView(rootview);
        ((View) rootview.getParent()).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        btnWechatFriend = (LinearLayout) rootview.findViewById(R.id.btnWechatFriend);
        btnWechatFavorite = (LinearLayout) rootview.findViewById(R.id.btnWechatFavorite);
        btnWechatTimeline = (LinearLayout) rootview.findViewById(R.id.btnWechatTimeline);
        btnCancel = (TextView) rootview.findViewById(R.id.btnCancel);
        btnWechatFriend.setOnClickListener(this);
        btnWechatTimeline.setOnClickListener(this);
        btnWechatFavorite.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Buttons are told apart by view id, so the ids in view_ui_share must match these R.id
        // constants.
        if (id == R.id.btnWechatFriend) {
            if (mOnShareListenter != null) {
                // Dismissing before the callback means the sheet is already closing when the
                // listener reacts.
                dismiss();
                mOnShareListenter.wechatFriend();
            }
        } else if (id == R.id.btnWechatFavorite) {
            if (mOnShareListenter != null) {
                dismiss();
                mOnShareListenter.wechatFavorite();
            }
        } else if (id == R.id.btnWechatTimeline) {
            if (mOnShareListenter != null) {
                dismiss();
                mOnShareListenter.wechatTimeline();
            }
        } else if (id == R.id.btnCancel) {
            if (mOnShareListenter != null) {
                dismiss();
            }
        }
    }

    /**
     * Callbacks are plain notifications with no arguments; the caller decides what each share
     * target does.
     */
    public interface OnShareListenter {
        void wechatFavorite();

        void wechatFriend();

        void wechatTimeline();
    }

}
