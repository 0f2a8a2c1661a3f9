/*
 * Before letting the user set a new password, verifies by SMS that the user controls the logged-in
 * mobile. onCreate obtains the UserService through ARouter before building views. The user
 * requests a reset code for the stored number, types it and confirms. A successful check routes to
 * ResetPasswordActivity with the phone and code, using request code 1. When that screen reports
 * RESULT_OK, this one finishes too. The same once-per-second handler countdown as the mobile
 * screens runs here, keyed by KEY_SEND_CODE_CHANGE.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.utils.MobileJudgementUtil;
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.UserService;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.controller_yghg.data.LoginInfoManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The ARouter path is what other screens use to open this activity by string.
 */
@Route(path = "/CybeDex/Page/My/Setting/ModifyPasswordActivity")
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout backLinear;
    private TextView titleText;
    private EditText editText;
    private Button trueBut;

    /**
     * Resolved in onCreate before initViews, so the click handlers can call it; it stays null
     * until then.
     */
    private UserService cybeDexUserService;
    private Timer timer;
    private TextView tvSendCode;
    private TextView tvOldMobile;

    private String mobile;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_password_modify;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // greenChannel skips ARouter interceptors for this lookup, and the result is cast straight
        // to UserService.
        cybeDexUserService = (UserService) ARouter.getInstance().build("/CybeDexUserService/Instance").greenChannel().navigation();
        initViews();
        startTimer();
    }

    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    // Refreshes the send-code countdown once per second
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what ==1){
                // Same countdown arithmetic as the bind screen. Example: a send 30 s ago shows 30,
                // a send 61 s ago re-enables the label, and a missing key (0L) also enables it.
                long lastTime = (long)SharedPreferenceUtils.get(ModifyPasswordActivity.this,"FLAG_FILE", "KEY_SEND_CODE_CHANGE",0L);
                long cuttentTime = System.currentTimeMillis();
                long interval = (cuttentTime - lastTime)/(1000);
                if(interval > 60){
                    tvSendCode.setText("获取验证码");
                    tvSendCode.setEnabled(true);
                }else{
                    tvSendCode.setText((60-interval)+"秒后重试");
                    tvSendCode.setEnabled(false);
                }
            }
        }
    };

    private void getMsmCode(){
        // Uses the stored number with no input check; errors are shown through the service's own
        // message.
        cybeDexUserService.getResetPswMSMCode(mobile, new RouteServiceCB() {
            @Override
            public void onSuccess(Object data) {
                // The timestamp is written only in onSuccess, so a failed request does not lock
                // the button for 60 s.
                SharedPreferenceUtils.put(ModifyPasswordActivity.this,"FLAG_FILE", "KEY_SEND_CODE_CHANGE",System.currentTimeMillis());
                ToastUtils.shortToast("短信验证码已经发送手机请注意查收!");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.shortToast(msg);
            }
        });
    }

    private void checkMsmCode(){
        // Final so onSuccess can pass on the same code that was verified.
        final String code = editText.getText().toString();
        cybeDexUserService.checkMSMCode(mobile, code, new RouteServiceCB() {
            @Override
            public void onSuccess(Object data) {
                // Request code 1 pairs with onActivityResult, so this screen closes when the reset
                // screen returns RESULT_OK.
                ARouter.getInstance()
                        .build("/CybeDex/Page/My/Setting/ResetPasswordActivity")
                        .greenChannel()
                        .withString("phone",mobile)
                        .withString("code",code)
                        .navigation(ModifyPasswordActivity.this,1);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.shortToast(msg);
            }
        });
    }
    private void initViews(){
        backLinear = (LinearLayout)findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);

        tvOldMobile = (TextView) findViewById(R.id.tvOldMobile);
        mobile = LoginInfoManager.instance(this).getUserInfo().getMobile();
        tvOldMobile.setText(MobileJudgementUtil.isMobile(mobile));

        tvSendCode = (TextView) findViewById(R.id.tvSendCode);
        tvSendCode.setOnClickListener(this);

        titleText = (TextView)findViewById(R.id.title_text_id);
        titleText.setText("修改密码");

        editText = (EditText)findViewById(R.id.edit_oldedit_id);
        editText.addTextChangedListener(pswWatcher);

        trueBut = (Button)findViewById(R.id.but_true_id);
        trueBut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.back_id){
            finish();
        } else if (vId == R.id.but_true_id){
            checkMsmCode();
        }else if(vId==R.id.tvSendCode){
            getMsmCode();
        }
    }

    private void onInputUpdate(){
        // EditText.length() is the text length; 6 or more characters enables confirm, and fewer
        // disables it again.
        if (editText.length() >= 6){
            trueBut.setEnabled(true);
        }else {
            trueBut.setEnabled(false);
        }
    }

    private TextWatcher pswWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onInputUpdate();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reset screen sets RESULT_OK only after the new password is accepted, so backing out
        // of it keeps this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer != null){
            timer.cancel();
        }
    }
}
