/*
 * Handles the first step of password recovery. The user enters a phone number, requests an SMS
 * code, types the code, and the code is checked through the UserService that ARouter supplies.
 * Both text watchers recompute the Next button, which is enabled only while the phone field holds
 * exactly 11 characters and the code at least 6. Requesting a code disables that button and starts
 * a 60-second countdown that re-enables it. A successful check opens ResetPswActivity with phone
 * and code under request code 1, and a RESULT_OK from it closes this screen too.
 */
package com.jm.zhibei.user.ForgetPsw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.user.R;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.UserService;
import com.jy.controller_yghg.Utils.ToastUtils;

/**
 * 功能：忘记密码页
 */

@Route(path = "/User/Page/ForgetPswActivity")
public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLinear;

    private TextView titleText;

    private EditText phoneEdit;
    private TextWatcher phoneInputListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This setting is overridden at once by onInputUpdata, which also requires a code of
            // at least 6 characters.
            if (editable.length() == 11) {
                nextBut.setEnabled(true);
            } else {
                nextBut.setEnabled(false);
            }
            onInputUpdata();
        }
    };

    private EditText codeEdit;
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            onInputUpdata();
        }
    };

    private Button codeBut;
    private Button nextBut;

    //验证码重新获取倒计时60秒
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeBut.setText((millisUntilFinished / 1000) + "秒后刷新");
        }

        @Override
        public void onFinish() {
            // Only onFinish re-enables the code button, so it stays disabled for the full minute
            // whatever the send result.
            codeBut.setEnabled(true);
            codeBut.setText("获取验证码");
        }
    };

    private UserService cybeDexUserService;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forpsw_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is found by route path; greenChannel makes ARouter skip its interceptors for
        // this lookup.
        cybeDexUserService = (UserService) ARouter.getInstance().build("/CybeDexUserService/Instance").greenChannel().navigation();
        initView();

    }

    private void initView() {
        backLinear = (LinearLayout) findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("找回密码");

        phoneEdit = (EditText) findViewById(R.id.edit_phoneNub_id);
        phoneEdit.addTextChangedListener(phoneInputListener);
        codeEdit = (EditText) findViewById(R.id.edit_code_id);
        codeEdit.addTextChangedListener(codeWatcher);

        nextBut = (Button) findViewById(R.id.but_next_id);
        nextBut.setOnClickListener(this);
        codeBut = (Button) findViewById(R.id.code_but_id);
        codeBut.setOnClickListener(this);
    }

    /**
     * 输入框变化后更新下一步按钮状态
     */
    private void onInputUpdata() {
        // The phone length must be exactly 11, while the code length has only a minimum of 6.
        if (phoneEdit.getText().length() == 11 && codeEdit.length() >= 6) {
            nextBut.setEnabled(true);
        } else {
            nextBut.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.back_id) {
            finish();
        } else if (vId == R.id.code_but_id) {
            // Only a non-empty phone field is required here, not the 11 characters that Next
            // needs. The button is disabled and the countdown started before the request result
            // arrives.
            if (phoneEdit.getText().toString().length() > 0) {
                codeBut.setEnabled(false);
                timer.start();
                getMsmCode();
            } else {
                ToastUtils.shortToast("请输入手机号码");
            }
        } else if (vId == R.id.but_next_id) {
            checkMsmCode();
        }
    }

    /**
     * 获取短信验证码
     */
    private void getMsmCode() {
        String phone = phoneEdit.getText().toString();
        // The outcome is reported to msmRouteServiceCB, which only shows a toast either way.
        cybeDexUserService.getResetPswMSMCode(phone, msmRouteServiceCB);
    }

    private RouteServiceCB msmRouteServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object o) {
            ToastUtils.shortToast("短信验证码已经发送手机请注意查收!");
        }

        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.shortToast(message);
        }
    };

    /**
     * 检测验证码是否正确
     * 检测成功跳转至重置密码页
     */
    private void checkMsmCode() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        cybeDexUserService.checkMSMCode(phone, code, checkRouteServiceCB);
    }

    private RouteServiceCB checkRouteServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object o) {
            // The fields are read again when the check succeeds, so the values sent on are
            // whatever the fields hold at that moment.
            String phone = phoneEdit.getText().toString();
            String code = codeEdit.getText().toString();
            // Request code 1 is the value that onActivityResult matches.
            ARouter.getInstance().build("/User/Page/ResetPswActivity").greenChannel().withString("phone", phone).withString("code", code).navigation(ForgetPswActivity.this, 1);
        }

        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.shortToast(message);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ResetPswActivity sets RESULT_OK only after a successful reset, so both screens close
        // together. Backing out of it leaves this screen open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown touches this screen's button, so it ends with the screen.
        timer.cancel();
        super.onDestroy();
    }
}
