/*
 * Handles the second step of password recovery. It takes the phone number and verified code from
 * the intent extras, collects a new password twice, and sends all three to UserService.setNewPsw.
 * The confirm button is enabled only while both fields hold at least 6 characters, and it submits
 * only when they match exactly. On success it returns RESULT_OK to the caller and finishes; on
 * failure it shows the service's message and stays open.
 */
package com.jm.zhibei.user.ForgetPsw;

import android.app.Activity;
import android.os.Bundle;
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
 * 功能：重置密码页
 */

@Route(path = "/User/Page/ResetPswActivity")
public class ResetPswActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLinear;

    private TextView titleText;

    private EditText paswEdit;
    private TextWatcher newpswWatcher = new TextWatcher() {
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

    private EditText agaEdit;
    private TextWatcher agaepswWatcher = new TextWatcher() {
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

    private Button trbut;

    //从上个页面传来的数据
    private String phone = "";
    private String code = "";

    private UserService userService;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_restpsw_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userService = (UserService) ARouter.getInstance().build("/CybeDexUserService/Instance").greenChannel().navigation();
        getIntentData();
        initView();

    }

    private void getIntentData() {
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults above.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    private void initView() {
        backLinear = (LinearLayout) findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("重置密码");

        paswEdit = (EditText) findViewById(R.id.edit_npsw_id);
        paswEdit.addTextChangedListener(newpswWatcher);
        agaEdit = (EditText) findViewById(R.id.edit_agepsw_id);
        agaEdit.addTextChangedListener(agaepswWatcher);

        trbut = (Button) findViewById(R.id.but_true_id);
        trbut.setOnClickListener(this);
    }

    /**
     * 输入框变化后更新确定按钮状态
     */
    private void onInputUpdata() {
        // Only a minimum length is enforced here; whether the two passwords match is checked on
        // click.
        if (paswEdit.getText().length() >= 6 && agaEdit.length() >= 6) {
            trbut.setEnabled(true);
        } else {
            trbut.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.back_id) {
            finish();
        } else if (vId == R.id.but_true_id) {
            String psw = paswEdit.getText().toString();
            String agpsw = agaEdit.getText().toString();
            // This is an exact, case-sensitive comparison. A mismatch only shows a toast and sends
            // nothing.
            if (psw.equals(agpsw)) {
                setNewPsw();
            } else {
                ToastUtils.shortToast("两次密码不一致");
            }
        }
    }

    /**
     * 调用重置密码接口更新密码信息。
     * 更新成功后设置resultCode为RESULT_OK并关闭本页。
     */
    private void setNewPsw() {
        String psw = paswEdit.getText().toString();
        // Sends the phone and code received from ForgetPswActivity together with the new password,
        // and the response goes to routeServiceCB.
        userService.setNewPsw(phone, code, psw, routeServiceCB);
    }

    private RouteServiceCB routeServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object o) {
            ToastUtils.shortToast("设置密码成功!");
            // ForgetPswActivity waits for this RESULT_OK under request code 1 to close itself as
            // well.
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.shortToast(message);
        }
    };
}
