/*
 * Lets the user enter a new mobile number and an SMS code and submit them to bind that number.
 * onCreate builds the views and then starts a one-second timer. Each tick posts message 1 to a
 * main-thread handler, which reads the last successful send time stored under KEY_SEND_CODE_BIND
 * and shows either a 60-second countdown or an enabled "get code" label. Sending a code writes
 * that timestamp only on success. Binding also sends the "OldCode" extra from the launching intent
 * and posts a MessageEvent on EventBus when the server reports success.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting;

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
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.MessageEvent;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.controller_yghg.net.Listener.DialogCallback;
import com.jy.controller_yghg.net.Listener.JsonCallback;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in startTimer and cancelled in onDestroy; its task only posts a message and never
     * touches views, because it runs on the Timer's own thread.
     */
    private Timer timer;
    private TextView tvSendCode;
    private Button btnConfirm;
    private LinearLayout back_id;
    private TextView titleText;
    private EditText etInputMobile;
    private EditText etInputCode;

    private String mobile;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mobile_bind;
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
        titleText.setText("绑定手机号");

        tvSendCode = (TextView) findViewById(R.id.tvSendCode);
        tvSendCode.setOnClickListener(this);

        etInputMobile = findViewById(R.id.etInputMobile);
        etInputCode = findViewById(R.id.etInputCode);
        etInputCode.addTextChangedListener(textWatcher);

        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Delay 0 and period 1000 ms, so the label is set right after onCreate and then refreshed
     * every second.
     */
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
        // Built as a field initializer with the no-argument constructor, so it binds to the main
        // looper (activities are constructed on the main thread) and handleMessage may update
        // tvSendCode.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what ==1){
                // Whole seconds since the last successful send, with integer division truncating.
                // A missing key defaults to 0L, so the interval is huge and the label is enabled.
                // Example: a send 15.9 s ago gives 15 and shows 45. At exactly 60 it shows 0 and
                // stays disabled; it enables from 61.
                long lastTime = (long)SharedPreferenceUtils.get(BindMobileActivity.this, "FLAG_FILE", "KEY_SEND_CODE_BIND",0L);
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
        mobile = etInputMobile.getText().toString();
        // Length is the only check: any 11-character text passes, and anything else stops here
        // before a request is made.
        if (mobile.length() != 11) {
            ToastUtils.longToast("手机号格式不正确");
        } else {
            String Url = UserInfoApi.INSTANCE.getAPI_MODIFY_MOBILE_SEND_CODE();
            UserInfoHttpHelper.INSTANCE.sendCode(this, Url, mobile, new DialogCallback<CybeDexResponseImp>(this,"正在提交") {
                @Override
                public void onLogicSuccess(CybeDexResponseImp responseImp) {
                    // Stored only on logical success, so a failed send starts no countdown.
                    // Because it is persisted, the cooldown still holds if this screen is closed
                    // and reopened.
                    SharedPreferenceUtils.put(BindMobileActivity.this,"FLAG_FILE", "KEY_SEND_CODE_BIND",System.currentTimeMillis());
                    ToastUtils.longToast("短信验证码已经发送手机请注意查收!");
                }
            });
        }
    }

    private void bindMobile() {
        mobile = etInputMobile.getText().toString();
        if (mobile.length() != 11) {
            ToastUtils.longToast("手机号格式不正确");
        } else {
            // OldCode is the code verified on the unbind screen and is null when the activity was
            // started without that extra. The new code is sent exactly as typed.
            UserInfoHttpHelper.INSTANCE.bindMobile(this, mobile, getIntent().getStringExtra("OldCode"), etInputCode.getText().toString(), new JsonCallback<CybeDexResponseImp>() {
                @Override
                public void onLogicSuccess(CybeDexResponseImp responseImp) {
                    ToastUtils.longToast(responseImp.ErrorMessage);
                    // Subscribers to MessageEvent are told the binding succeeded; the event
                    // carries the value 0.
                    EventBus.getDefault().post(new MessageEvent<>(0));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_id) {
            finish();
        }  else if(id==R.id.tvSendCode){
            sendMsmCode();
        }else if(id==R.id.btnConfirm){
            bindMobile();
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
            // Needs at least 6 code characters and an 11-character mobile. Only the code field has
            // this watcher, so the button state is recomputed on code edits, not on mobile edits.
            btnConfirm.setEnabled(s.length()>=6 && etInputMobile.getText().toString().length() ==11);
        }
    };
}
