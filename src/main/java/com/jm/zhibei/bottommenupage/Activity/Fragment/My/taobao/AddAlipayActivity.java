/*
 * Collects a real name, an account number and an SMS code, then asks a WithdrawService to bind the
 * account. The service comes from an ARouter lookup in onCreate, and both the send-code and bind
 * calls report through RouteServiceCB callbacks. Tapping the code button disables it and starts a
 * 60-second countdown; onFinish re-enables it. A successful bind forwards this activity's own
 * intent to AddCompleteActivity and closes this screen. The timer is a shared field, cancelled and
 * cleared in onDestroy.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.WithdrawService;
import com.jy.controller_yghg.Utils.ToastUtils;

/**
 * 添加提现账号 输入验证码
 */
public class AddAlipayActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_real_name, et_alipay_account, et_verification_code;
    private TextView coudow_but_id;
    private TextView btn_next, btnBack;
    private WithdrawService withdrawService;
    /**
     * Runs for 60000 ms, ticking every 1000 ms; integer division turns e.g. 45300 ms left into
     * "45" on the button label.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            coudow_but_id.setText(millisUntilFinished / 1000 + "秒后刷新");
        }

        @Override
        public void onFinish() {
            // Undoes the setEnabled(false) done when the code button was tapped, so a new code can
            // be requested.
            coudow_but_id.setEnabled(true);
            coudow_but_id.setText("获取验证码");
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication_2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the service by route path; greenChannel skips ARouter interceptors for this
        // lookup, and the result is cast to WithdrawService.
        withdrawService = (WithdrawService) ARouter.getInstance().build("/LanmevioDataWithdrawInfoService/Instance")
                .greenChannel().navigation();
        initViews();
    }

    private void initViews() {
        et_real_name = (EditText) findViewById(R.id.et_real_name);
        et_alipay_account = (EditText) findViewById(R.id.et_alipay_account);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        btn_next = (TextView) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        btnBack = (TextView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        coudow_but_id = (TextView) findViewById(R.id.coudow_but_id);
        coudow_but_id.setOnClickListener(this);
    }

    /**
     * 短信验证码
     */
    private void getModifySeCode() {
        // Success and failure only show a toast; the countdown started by the caller keeps running
        // either way.
        withdrawService.bindAcctSendCode("", "", new RouteServiceCB() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.shortToast("短信验证码已经发送手机请注意查收!");
            }

            @Override
            public void onFail(int errorCode, String message) {
                ToastUtils.shortToast(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_next) {
            String AccountNumber = et_alipay_account.getText().toString();
            String Name = et_real_name.getText().toString();
            String Code = et_verification_code.getText().toString();
            // Field text is sent exactly as typed; any rejection comes back through
            // bindrouteServiceCB.onFail and is shown as the service's message.
            withdrawService.bindAcctCreate(AccountNumber, 0, "", Name, Code, bindrouteServiceCB);

        } else if (i == R.id.btnBack) {
            finish();

        } else if (i == R.id.coudow_but_id) {
            // Disabling before starting the timer blocks repeat taps until onFinish runs 60
            // seconds later.
            coudow_but_id.setEnabled(false);
            timer.start();
            getModifySeCode();

        }
    }

    private RouteServiceCB bindrouteServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object data) {
            // Reusing the incoming intent carries its extras, such as isGoHome, on to
            // AddCompleteActivity.
            Intent intent = getIntent();
            intent.setClass(AddAlipayActivity.this, AddCompleteActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.shortToast(message);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch the
        // button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
