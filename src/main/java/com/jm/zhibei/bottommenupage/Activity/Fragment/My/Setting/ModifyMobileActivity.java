/*
 * First step of changing the bound mobile: it proves ownership of the current number before the
 * new one is bound. The current number comes from the stored login info. The user sends an SMS
 * code to that number and enters it. A successful server check opens BindMobileActivity with the
 * verified code as "OldCode", using request code 1. This screen closes when that activity returns
 * RESULT_OK. The send-code countdown works as on the bind screen but uses its own preference key.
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

import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.http.UserInfoApi;
import com.jm.zhibei.bottommenupage.http.UserInfoHttpHelper;
import com.jm.zhibei.bottommenupage.utils.MobileJudgementUtil;
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;

import java.util.Timer;
import java.util.TimerTask;

public class ModifyMobileActivity extends BaseActivity implements View.OnClickListener {
    private Timer timer;
    private TextView tvSendCode;
    private Button btnConfirm;
    private LinearLayout back_id;
    private TextView titleText;
    private TextView tvOldMobile;
    private EditText etInputCode;
    /**
     * The logged-in user's number, filled in initView; both sendMsmCode and checkMsmCode rely on
     * initView having run first.
     */
    private String mobile;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mobile_modify;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        startTimer();
    }

    private void initView() {

        back_id = (LinearLayout) findViewById(R.id.back_id);
        back_id.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("解绑手机号");

        tvOldMobile = (TextView) findViewById(R.id.tvOldMobile);
        mobile = LoginInfoManager.instance(this).getUserInfo().getMobile();
        // The label shows whatever text MobileJudgementUtil.isMobile returns for the stored
        // number.
        tvOldMobile.setText(MobileJudgementUtil.isMobile(mobile));

        tvSendCode = (TextView) findViewById(R.id.tvSendCode);
        tvSendCode.setOnClickListener(this);

        etInputCode = findViewById(R.id.etInputCode);
        etInputCode.addTextChangedListener(textWatcher);

        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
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
                // KEY_SEND_CODE_UNTIE is separate from the bind screen's key, so each screen has
                // its own independent 60-second cooldown.
                long lastTime = (long)SharedPreferenceUtils.get(ModifyMobileActivity.this,"FLAG_FILE", "KEY_SEND_CODE_UNTIE",0L);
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

    private void sendMsmCode() {
        String Url = UserInfoApi.INSTANCE.getAPI_MODIFY_OLD_MOBILE_SEND_CODE();
        // There is no length check here because the number comes from the account rather than from
        // user input.
        UserInfoHttpHelper.INSTANCE.sendCode(ModifyMobileActivity.this, Url, mobile, new JsonCallback<CybeDexResponseImp>() {
            @Override
            public void onLogicSuccess(CybeDexResponseImp responseImp) {
                SharedPreferenceUtils.put(ModifyMobileActivity.this,"FLAG_FILE", "KEY_SEND_CODE_UNTIE",System.currentTimeMillis());
                ToastUtils.longToast("短信验证码已经发送手机请注意查收!");
            }
        });
    }

    private void checkMsmCode() {
        // Captured as final so the callback can forward the exact code that was checked, even if
        // the field changes meanwhile.
        final String code = etInputCode.getText().toString();
        UserInfoHttpHelper.INSTANCE.checkCode(this, mobile, code, new JsonCallback<CybeDexResponseImp>() {
            @Override
            public void onLogicSuccess(CybeDexResponseImp responseImp) {
                Intent intent = new Intent(ModifyMobileActivity.this,BindMobileActivity.class);
                // The code that was checked is passed on as "OldCode".
                intent.putExtra("OldCode",code);
                // Request code 1 is matched in onActivityResult, so a successful bind also closes
                // this screen.
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_id) {
            finish();
        }  else if(id==R.id.tvSendCode){
            sendMsmCode();
        }else if(id==R.id.btnConfirm){
            checkMsmCode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a back press from the bind screen, leaves this screen open so
        // the user can retry.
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

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the code length matters here, since the number is fixed; at least 6 characters
            // enables confirm.
            btnConfirm.setEnabled(s.length()>=6);
        }
    };
}
