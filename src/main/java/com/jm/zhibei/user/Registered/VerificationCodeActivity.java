/*
 * Second step of sign-up: shows the phone passed from RegisteredActivity, runs a 60-second resend
 * countdown, and accepts a 6-character SMS code. The next button starts a chain of nested service
 * calls: regist with phone and code, then register with phone, password and code, then login, then
 * a fetch of the current user's info. Full success saves that info through LoginInfoManager and
 * opens RegisteredSuccessActivity. If login or the info fetch fails after register has succeeded,
 * the page returns RESULT_OK so RegisteredActivity closes too.
 */
package com.jm.zhibei.user.Registered;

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
import com.jy.controller_yghg.Model.SignModel;
import com.jy.controller_yghg.Model.UserInfoData;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.UserService;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.controller_yghg.data.LoginInfoManager;

@Route(path = "/User/Page/VerificationCodeActivity")
public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLinear;
    private Button nextBut;
    private EditText codeEdit;
    private UserService cybeDexUserService;
    /**
     * Filled from the phone and psw intent extras in getIntentData; null if the caller did not
     * supply them.
     */
    private String mPhone, mPsw;
    private TextView countDownText, phoneText;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verificode_layout;
    }


    /**
     * Callback for regist. Its success branch calls register with codeMsm, the value captured when
     * the next button was clicked, so that field must be set before regist is called.
     */
    private RouteServiceCB routeServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object o) {
            cybeDexUserService.register(mPhone, mPsw, codeMsm, new RouteServiceCB() {
                @Override
                public void onSuccess(Object o) {
                    hideProgressDialog();

                    // Register has already succeeded at this point, so both failure branches below
                    // show a success toast and return RESULT_OK instead of an error.
                    cybeDexUserService.login(mPhone, mPsw, new RouteServiceCB<SignModel>() {
                        @Override
                        public void onSuccess(SignModel signModel) {
                            cybeDexUserService.getCurrentUserInfo(new RouteServiceCB<UserInfoData>() {
                                @Override
                                public void onSuccess(UserInfoData userInfoData) {
                                    hideProgressDialog();
                                    LoginInfoManager.instance(VerificationCodeActivity.this).saveUserInfo(userInfoData);
                                    Intent intent = new Intent(VerificationCodeActivity.this, RegisteredSuccessActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing
                                    // instance of the target. With no such instance in the stack
                                    // it simply starts a new one, and this page finishes itself
                                    // just after.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    VerificationCodeActivity.this.finish();

                                }

                                @Override
                                public void onFail(int errorCode, String message) {
                                    ToastUtils.shortToast("恭喜你，注册成功");
                                    // RegisteredActivity.onActivityResult checks for RESULT_OK to
                                    // close itself, so both sign-up pages close.
                                    VerificationCodeActivity.this.setResult(RESULT_OK);
                                    VerificationCodeActivity.this.finish();
                                }
                            });
                        }

                        @Override
                        public void onFail(int errorCode, String message) {
                            ToastUtils.shortToast("恭喜你，注册成功");
                            VerificationCodeActivity.this.setResult(RESULT_OK);
                            VerificationCodeActivity.this.finish();
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, String message) {
                    hideProgressDialog();
                    ToastUtils.shortToast(message);
                }
            });
        }

        @Override
        public void onFail(int errorCode, String message) {
            hideProgressDialog();
            ToastUtils.shortToast(message);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView, which writes mPhone into phoneText.
        getIntentData();

        initView();

    }

    /**
     * Code typed by the user, copied from codeEdit on each next-button click and reused by
     * routeServiceCB when it calls register.
     */
    private String codeMsm;

    private void getIntentData() {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("phone");
        mPsw = intent.getStringExtra("psw");
    }

    /**
     * Callback for the resend request. Unlike RegisteredActivity's version it does not navigate,
     * because the user is already on this page.
     */
    private RouteServiceCB msmRouteServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object o) {
            hideProgressDialog();
            ToastUtils.shortToast("验证码已发送");
        }

        @Override
        public void onFail(int errorCode, String message) {
            hideProgressDialog();
            ToastUtils.shortToast(message);
        }
    };

    private void initView() {
        cybeDexUserService = (UserService) ARouter.getInstance().build("/CybeDexUserService/Instance").greenChannel().navigation();
        backLinear = findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);
        phoneText = findViewById(R.id.phone_text_id);
        phoneText.setText(mPhone);

        countDownText = findViewById(R.id.countdown_timer_id);
        countDownText.setOnClickListener(this);
        codeEdit = findViewById(R.id.edit_code_id);
        codeEdit.addTextChangedListener(codeInputListener);
        nextBut = findViewById(R.id.but_Next_id);
        nextBut.setOnClickListener(this);
        // resend is blocked until the countdown finishes
        countDownText.setEnabled(false);
        // Starts the first 60-second countdown as soon as the page opens, timed from the code the
        // previous page just requested.
        timer.start();
    }

    @Override
    public void onClick(View view) {

        int vId = view.getId();
        if (vId == R.id.back_id) {
            finish();
        } else if (vId == R.id.but_Next_id) {
            codeMsm = codeEdit.getText().toString();

            // Starts the call chain handled by routeServiceCB; the password is sent only when its
            // success branch calls register.
            cybeDexUserService.regist(mPhone, codeMsm, routeServiceCB);
        } else if (vId == R.id.countdown_timer_id) {
            // The control is disabled and the countdown restarted before the request is sent. A
            // failed send therefore still waits the full 60 seconds before another try.
            countDownText.setEnabled(false);
            timer.start();
            cybeDexUserService.getSmsCode(mPhone, msmRouteServiceCB);
        }
    }

    /**
     * 监听输入框
     */
    private TextWatcher codeInputListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Applies the same 6-character rule as onInputUpdata, which runs next and sets the
            // final state.
            if (s.length() == 6) {
                nextBut.setEnabled(true);
            } else {
                nextBut.setEnabled(false);

            }
            onInputUpdata();
        }
    };

    /**
     * Counts 60000 ms in 1000 ms ticks. onTick shows the whole seconds left by integer division,
     * so 59500 ms shows 59. onFinish re-enables countDownText as the resend control.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countDownText.setText((millisUntilFinished / 1000) + "秒后可重新刷新");

        }

        @Override
        public void onFinish() {
            countDownText.setEnabled(true);
            countDownText.setText("重新获取验证码");
        }
    };

    private void onInputUpdata() {
        if (codeEdit.getText().length() == 6) {
            nextBut.setEnabled(true);
        } else {
            nextBut.setEnabled(false);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick or onFinish calls from touching views after the page is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }

    }
}
