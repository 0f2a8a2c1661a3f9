/*
 * First step of sign-up: collects an 11-character phone number and a password of at least 6
 * characters, asks the user service to send an SMS code, and on success routes to the verification
 * page with both values. Two text watchers keep the register button enabled only while both
 * lengths are valid, and both call onInputUpdata as the shared check. The verification page is
 * opened for a result with request code PAGE_REGIST. A RESULT_OK coming back closes this page as
 * well.
 */
package com.jm.zhibei.user.Registered;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.guide.WebViewActivity;
import com.jm.zhibei.user.R;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.UserService;
import com.jy.controller_yghg.Utils.ToastUtils;

@Route(path = "/User/Page/RegisteredActivity")
public class RegisteredActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLinear;
    private Button regsiterBut;
    private EditText phoneEdit, pswEdit;
    private LinearLayout layoutAgreement;

    /**
     * Resolved in initViews through ARouter and used only by the register button to request the
     * SMS code.
     */
    private UserService cybeDexUserService;

    /**
     * Request code for the verification page; onActivityResult matches on it to decide whether to
     * close this page.
     */
    private static final int PAGE_REGIST = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_registered_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    /**
     * Callback for the SMS request. On success it reads the phone and password from the fields
     * again at that moment, not at click time. It passes both as the phone and psw extras that
     * VerificationCodeActivity reads back. On failure the service's message is shown unchanged.
     */
    private RouteServiceCB msmRouteServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object o) {
            hideProgressDialog();
            ToastUtils.shortToast("验证码已发送");
            String phone = phoneEdit.getText().toString();
            String psw = pswEdit.getText().toString();
            ARouter.getInstance().build("/User/Page/VerificationCodeActivity").withString("phone", phone).withString("psw", psw).greenChannel().navigation(RegisteredActivity.this, PAGE_REGIST);
        }

        @Override
        public void onFail(int errorCode, String message) {
            hideProgressDialog();
            ToastUtils.shortToast(message);
        }
    };

    private void initViews() {
        // Must run before any click reaches onClick, because the register branch calls this
        // service with no null check.
        cybeDexUserService = (UserService) ARouter.getInstance().build("/CybeDexUserService/Instance").greenChannel().navigation();

        layoutAgreement = findViewById(R.id.layoutAgreement);
        layoutAgreement.setOnClickListener(RegisteredActivity.this);

        backLinear = findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);
        phoneEdit = findViewById(R.id.edit_phoneNub_id);
        phoneEdit.addTextChangedListener(phoneInputListener);
        pswEdit = findViewById(R.id.edit_psw_id);
        pswEdit.addTextChangedListener(pswWatcher);
        regsiterBut = findViewById(R.id.but_regsiter_id);
        regsiterBut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int vId = view.getId();
        if (vId == R.id.back_id) {
            finish();

        } else if (vId == R.id.but_regsiter_id) {

            String phone = phoneEdit.getText().toString();
            // Sends only the phone here; the password reaches the next page through the extras
            // added in msmRouteServiceCB.
            cybeDexUserService.getSmsCode(phone, msmRouteServiceCB);

        } else if (vId == R.id.layoutAgreement) {

            // Appending the current time as a query parameter gives each open a different URL.
            WebViewActivity.Companion.start(this, "http://www.service.example/agreement.html?t=" + System.currentTimeMillis(), "用户协议");

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PAGE_REGIST:
                // Only RESULT_OK closes this page, and VerificationCodeActivity sets it when
                // register succeeded but the later login or user-info fetch failed. Backing out of
                // that page finishes it without a result, which arrives as RESULT_CANCELED and
                // keeps this form open.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 监听输入框
     */
    private TextWatcher phoneInputListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sets the button from the phone length alone, but onInputUpdata right after overrides
            // it with the combined check. For example, 11 digits with a 4-character password still
            // ends disabled.
            if (s.length() == 11) {
                regsiterBut.setEnabled(true);
            } else {
                regsiterBut.setEnabled(false);

            }
            onInputUpdata();
        }
    };

    private TextWatcher pswWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onInputUpdata();

        }
    };

    /**
     * Enables the button only when the phone has exactly 11 characters and the password at least
     * 6. For example, 11 and 6 enables, while 10 and 8 or 11 and 5 disable. Only lengths are
     * checked, not whether the characters are digits.
     */
    private void onInputUpdata() {
        if (phoneEdit.getText().length() != 11 || pswEdit.getText().length() < 6) {
            regsiterBut.setEnabled(false);
        } else {
            regsiterBut.setEnabled(true);
        }
    }
}
