/*
 * Reuses the account-adding result layout to report that a modification request was submitted and
 * is under review. initViews shows the complete button, hides the step indicator and replaces the
 * title, tip and body text. The complete button and the hardware back key lead to goWhere, which
 * returns to MainActivity2 when the isGoHome extra is true and otherwise just finishes.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.R;

/**
 * 申请提交
 */
public class ModifyCompleteActivity extends BaseActivity implements View.OnClickListener {

    private TextView btn_complete;
    private LinearLayout layout_step;
    private TextView text_title, text_tip, text_content;

    @Override
    protected int getContentViewId() {
        // Same layout as AddCompleteActivity, so the views looked up in initViews must exist in
        // activity_authentication_3.
        return R.layout.activity_authentication_3;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        btn_complete = (TextView) findViewById(R.id.btn_complete);
        btn_complete.setVisibility(View.VISIBLE);
        btn_complete.setOnClickListener(this);
        layout_step = (LinearLayout) findViewById(R.id.layout_step);
        // The step indicator belongs to the multi-step adding flow and does not apply to a
        // modification request.
        layout_step.setVisibility(View.GONE);

        text_title = (TextView) findViewById(R.id.text_title);
        text_title.setText("申请提交");

        text_tip = (TextView) findViewById(R.id.text_tip);
        text_tip.setText("已提交申请");

        text_content = (TextView) findViewById(R.id.text_content);
        // Tells the user the modification request is under review and that the account will be
        // bound once it is approved.
        text_content.setText("认证淘宝修改申请正在审核中，审核成功即绑定该申请淘宝号，请耐心等待");

    }

    private void goWhere() {
        boolean isGoHome = getIntent().getBooleanExtra("isGoHome", false);
        if (isGoHome) {
            Intent intent = new Intent(this, MainActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the complete button is handled here; the hardware back key is handled separately in
        // onKeyDown.
        if (i == R.id.btn_complete) {
            goWhere();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goWhere();
            // Consumes the back key so goWhere alone decides where to go, including the CLEAR_TOP
            // return to MainActivity2.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
