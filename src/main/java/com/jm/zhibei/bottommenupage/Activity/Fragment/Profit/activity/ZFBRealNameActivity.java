/*
 * Final claim step, on the shared layout with the name field made visible. Like the password step,
 * it keeps the "mobile" extra in a field, fills tvCode from getAlipayCode's ClaimCode answer, and
 * checks the input before any request. setSubmitAuthentication sends the mobile, name and password
 * with a DialogCallback. On success it shows a toast and finishes, returning to the screen below,
 * since the earlier steps already finished themselves.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.bean.ClaimCode;
import com.jm.zhibei.bottommenupage.http.HttpUtil_java;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.controller_yghg.net.Listener.DialogCallback;
import com.jy.controller_yghg.net.Listener.JsonCallback;

/**
 * Claim step 3, the last: the account's Alipay code, then the real name and the Alipay password.
 */
public class ZFBRealNameActivity extends BaseActivity implements View.OnClickListener {

    private String mobile;
    private TextView tvCode;
    private EditText etName, etPassword;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_claim_account;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getIntent().getStringExtra("mobile");
        ((TextView) findViewById(R.id.tvTitle)).setText("支付宝实名认证");
        ((TextView) findViewById(R.id.tvMobile)).setText("淘宝账号：" + mobile);
        ((TextView) findViewById(R.id.tvTip)).setText("获取验证码登录支付宝，实名认证并设置支付密码后填写");
        tvCode = (TextView) findViewById(R.id.tvCode);
        etName = (EditText) findViewById(R.id.etName);
        // Only this step shows etName, because only this step needs a name as well as a password.
        etName.setVisibility(View.VISIBLE);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etPassword.setHint("请输入支付宝支付密码");
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnGetCode).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnBack) {
            finish();
        } else if (i == R.id.btnGetCode) {
            HttpUtil_java.getAlipayCode(this, mobile, new JsonCallback<ClaimCode>() {
                @Override
                public void onLogicSuccess(ClaimCode result) {
                    // Assumes result.getData() is non-null whenever onLogicSuccess is called; its
                    // code is shown as is.
                    tvCode.setText("验证码：" + result.getData().getCode());
                }
            });
        } else if (i == R.id.btnNext) {
            String name = etName.getText().toString();
            String password = etPassword.getText().toString();
            // Both fields must be non-empty. Either blank field blocks the submit with one toast
            // that asks for both.
            if (name.isEmpty() || password.isEmpty()) {
                ToastUtils.longToast("请输入实名姓名和支付宝支付密码");
                return;
            }
            HttpUtil_java.setSubmitAuthentication(this, mobile, name, password, new DialogCallback<CybeDexResponseImp>(this, "正在提交...") {
                @Override
                public void onLogicSuccess(CybeDexResponseImp result) {
                    // No next screen is started: finishing here ends the claim flow.
                    ToastUtils.longToast("认领成功");
                    finish();
                }
            });
        }
    }
}
