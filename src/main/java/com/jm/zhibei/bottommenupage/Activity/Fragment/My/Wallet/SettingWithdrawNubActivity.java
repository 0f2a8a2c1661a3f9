/*
 * Lets the user bind a withdrawal account, either Alipay (type 0) or WeChat (type 1), with the
 * type picked by the TYPE intent extra. For Alipay, the user enters a name and an account and taps
 * the countdown button, which asks WithdrawService to send an SMS code. The user then submits the
 * name, account and code through bindAcctCreate. For WeChat, the submit button starts a WeChat SDK
 * authorization instead. The activity registers itself with the application as the
 * RespWechatInterface, so the returned user info can drive the same bindAcctCreate call with the
 * nickname and openid. A successful bind sets result -3 and closes the page, and WalletActivity
 * relies on that code to reload its account list.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet;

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
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Interfaces.RespWechatInterface;
import com.jy.controller_yghg.Model.WechatRespModel;
import com.jy.controller_yghg.Model.WechatUserInfoModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.WithdrawService;
import com.jy.controller_yghg.Utils.LogUtils;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

//设置提现的活动页面
@Route(path = "/CybeDex/Page/My/Wallet/SettingWithdrawNubActivity")
public class SettingWithdrawNubActivity extends BaseActivity implements View.OnClickListener, RespWechatInterface {
    private LinearLayout backLinear;
    private TextView titleText;
    private Button trueBut;
    private TextView codownBut;//倒计时按钮
    private EditText editNameText;
    private EditText edit_alipay_number;//支付宝账号
    private int type = 0;//0表示是支付宝提现，1表示是微信提现。
    /**
     * Intent extra key that WalletActivity sets and onCreate reads. Its value must be TYPE_ALIPAY
     * or TYPE_WECHAT, and WalletActivity compares the same constants with each account's
     * getAccountType().
     */
    public static final String INTENT_TYPE = "TYPE";
    public static final int TYPE_ALIPAY = 0;
    public static final int TYPE_WECHAT = 1;

    /**
     * Block of Alipay-only inputs, hidden when the page binds a WeChat account.
     */
    private LinearLayout layout_alipay;


    /**
     * Kept so that onDestroy can remove this activity as the application's WeChat callback.
     */
    private CybeDexApplication application;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_settingwithdrawnub_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        application = (CybeDexApplication) getApplication();
        // Registered before any WeChat request can be sent, so the application has a receiver for
        // the authorization result that onGetWechatUserInfo consumes.
        application.setRespWechatInterface(this);
        // Looked up through ARouter by path; greenChannel skips the router's interceptors for this
        // lookup.
        withdrawService = (WithdrawService) ARouter.getInstance().build("/LanmevioDataWithdrawInfoService/Instance")
                .greenChannel()
                .navigation();
        // Falls back to Alipay when the caller passed no type.
        type = getIntent().getIntExtra(INTENT_TYPE, TYPE_ALIPAY);

        initViews();
    }

    private void initViews() {
        backLinear = (LinearLayout) findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);

        layout_alipay = (LinearLayout) findViewById(R.id.layout_alipay);

        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("设置提现账号");

        edit_alipay_number = (EditText) findViewById(R.id.edit_alipay_number);

        editNameText = (EditText) findViewById(R.id.edit_nameEd_id);
        // Both text watchers end in onInputUpdata, so the submit button's state always reflects
        // the name and code fields together.
        editNameText.addTextChangedListener(phoneInputListener);

        trueBut = (Button) findViewById(R.id.but_next_id);
        trueBut.setOnClickListener(this);

        codeEdit = (EditText) findViewById(R.id.edit_code_id);
        codeEdit.addTextChangedListener(codeInputListener);
        //跟倒计时有关的按钮
        codownBut = (TextView) findViewById(R.id.coudow_but_id);
        codownBut.setOnClickListener(this);

        // Runs after type is read in onCreate; a WeChat bind needs no typed account, so its inputs
        // are hidden.
        if (type == TYPE_WECHAT) {
            layout_alipay.setVisibility(View.GONE);
        } else {
            layout_alipay.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.back_id) {
            finish();
        } else if (vId == R.id.but_next_id) {
            // The WeChat path does not bind here; the bind happens later, in onGetWechatUserInfo,
            // once the SDK returns.
            if (type == TYPE_WECHAT) {
                loginToWeiXin();
            } else {
                String AccountNumber = edit_alipay_number.getText().toString();
                String Name = editNameText.getText().toString();
                String Code = codeEdit.getText().toString();

                // Submit is only enabled when the name is non-empty and the code has at least 6
                // characters. Alipay passes an empty openid.
                withdrawService.bindAcctCreate(AccountNumber, type, "", Name, Code, bindrouteServiceCB);
            }
        } else if (vId == R.id.coudow_but_id) {
            // The name is checked first, then the account. The button is disabled and the
            // 60-second timer is started before the request, so even a failed send keeps the
            // button locked until onFinish.
            String Name = editNameText.getText().toString();
            if (Name.isEmpty()) {
                ToastUtils.shortToast("请输入姓名！");
            } else {
                String AccountNumber = edit_alipay_number.getText().toString();
                if (AccountNumber.isEmpty()) {
                    ToastUtils.shortToast("请输入支付宝账号！");
                } else {
                    codownBut.setEnabled(false);
                    timer.start();
                    getModifySeCode(Name, AccountNumber);
                }
            }
        }
    }

    private void loginToWeiXin() {

        // If WeChat is not installed, only a toast is shown and no request is made.
        IWXAPI mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        if (mApi == null || !mApi.isWXAppInstalled()) {
            Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for user profile access; the state string is echoed back
            // in the authorization response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            mApi.sendReq(req);
        }
    }

    //获取绑定提现账号的短信验证码
    private void getModifySeCode(String name, String accountNumber) {

        withdrawService.bindAcctSendCode(name, accountNumber, routeServiceCB);
    }


    private EditText codeEdit;
    /**
     * Callback for the SMS code request; it only reports the outcome with a toast.
     */
    private RouteServiceCB routeServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object o) {
            ToastUtils.shortToast("短信验证码已经发送手机请注意查收!");

        }

        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.shortToast(message);
        }
    };


    //监听输入框中用户输入的内容
    private TextWatcher phoneInputListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The state set here is immediately overridden by onInputUpdata, which also requires
            // the code length.
            if (editable.length() >= 1) {
                trueBut.setEnabled(true);
            } else {
                trueBut.setEnabled(false);
            }
            onInputUpdata();
        }
    };

    //监听验证码输入框中用户输入的内容
    private TextWatcher codeInputListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            onInputUpdata();
        }
    };

    /**
     * Example: name "A" with code "12345" gives length 5 < 6, so the button is disabled; with
     * "123456" it becomes enabled.
     */
    private void onInputUpdata() {
        if (editNameText.getText().length() >= 1 && codeEdit.length() >= 6) {
            trueBut.setEnabled(true);
        } else {
            trueBut.setEnabled(false);
        }
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks. Integer division truncates, so 45800 ms remaining
     * shows "45秒后刷新".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            codownBut.setText(l / 1000 + "秒后刷新");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that onClick disabled, so a new code can be requested.
            codownBut.setEnabled(true);
            codownBut.setText("获取验证码");

        }
    };

    /**
     * Clears the callback only if it still points here, so a newer registered instance is left in
     * place. Cancelling the timer stops ticks from writing to this page's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The application no longer hands WeChat results to this closed screen.
        if (application.getRespWechatInterface() == this) {
            application.setRespWechatInterface(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }


    private WithdrawService withdrawService;
    /**
     * On success, result -3 matches what WalletActivity expects for request code 2 before it
     * refreshes bound accounts.
     */
    private RouteServiceCB bindrouteServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object o) {
            ToastUtils.shortToast("绑定提现账号成功");
            setResult(-3);
            finish();

        }

        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.shortToast(message);
        }
    };

    @Override
    public void onGetWechatData(WechatRespModel wechatRespModel) {

    }

    @Override
    public void onGetWechatUserInfo(WechatUserInfoModel wechatUserInfoModel) {

        // A null model is ignored, so no bind is attempted.
        if (wechatUserInfoModel != null) {
            LogUtils.e("wechatUserInfoModel====== " + wechatUserInfoModel);
            // For WeChat, the nickname is sent as the account number and the openid goes in its
            // own argument; the name and code still come from the input fields.
            String AccountNumber = wechatUserInfoModel.getNickname();
            String OpenId = wechatUserInfoModel.getOpenid();
            String Name = editNameText.getText().toString();
            String Code = codeEdit.getText().toString();
            withdrawService.bindAcctCreate(AccountNumber, type, OpenId, Name, Code, bindrouteServiceCB);
        }
    }
}
