/*
 * Lets the user change a withdrawal account of Alipay or WeChat type. The type, account id, name
 * and account number arrive as intent extras and prefill the form, and the Alipay section is
 * hidden for WeChat. Submitting an Alipay account saves it at once through WithdrawService. A
 * WeChat account first sends a WeChat authorization request and is saved only when the user info
 * arrives through the callback this screen registered on the application. A 60-second timer
 * throttles SMS code requests, and both text watchers keep submit enabled only while a name and a
 * six-character code are present.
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

/**
 * 修改提现账号
 *
 */
@Route(path = "/CybeDex/Page/My/Wallet/ModifyWithdrawNubActivity")
public class ModifyWithdrawNubActivity extends BaseActivity implements View.OnClickListener,RespWechatInterface{

    private LinearLayout backLinear;
    private TextView titleText; //标题text
    private EditText editNameText; //输入姓名
    private EditText edit_alipay_number; //输入支付宝号码
    private Button trueBut; //提交按钮
    private EditText codeEdit; //验证码
    private TextView codownBut; //获取验证码按钮
    private LinearLayout layout_alipay;
    private WithdrawService withdrawService;

    private CybeDexApplication application;
    /**
     * Account type from the intent; comparing it with SettingWithdrawNubActivity.TYPE_WECHAT
     * chooses between the WeChat and Alipay paths.
     */
    private int type;

    /**
     * Id of the account being changed; it stays 0 when the extra is missing and is sent unchanged
     * with every save.
     */
    private long withdrawAccountId = 0;
    private String name, openId, accountNumber;

    /**
     * 获取验证码回调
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

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modifydrawnub_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        application = (CybeDexApplication) getApplication();
        // Registers this screen to receive WeChat results, so onGetWechatUserInfo can finish the
        // save after authorization; onDestroy undoes this.
        application.setRespWechatInterface(this);

        withdrawService = (WithdrawService) ARouter.getInstance().build("/LanmevioDataWithdrawInfoService/Instance")
                .greenChannel().navigation();

        this.initViews();
    }

    private void getIntentData(){
        // Without the extra, the screen falls back to the Alipay type.
        type = getIntent().getIntExtra(SettingWithdrawNubActivity.INTENT_TYPE, SettingWithdrawNubActivity.TYPE_ALIPAY);
        name = getIntent().getStringExtra("name");
        withdrawAccountId = getIntent().getLongExtra("WithdrawAccountId", 0);
        accountNumber = getIntent().getStringExtra("AccountNumber");
    }

    /**
     * 初始化
     */
    private void initViews(){
        layout_alipay = (LinearLayout) findViewById(R.id.layout_alipay);
        edit_alipay_number = (EditText) findViewById(R.id.edit_alipay_number);
        backLinear = (LinearLayout) findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("修改提现账号");
        editNameText = (EditText) findViewById(R.id.edit_nameEd_id);
        editNameText.addTextChangedListener(phoneInputListener);
        trueBut = (Button) findViewById(R.id.but_next_id);
        trueBut.setOnClickListener(this);
        codeEdit = (EditText) findViewById(R.id.edit_code_id);
        codeEdit.addTextChangedListener(codeInputListener);
        codownBut = (TextView) findViewById(R.id.coudow_but_id);
        codownBut.setOnClickListener(this);

        editNameText.setText(name);
        edit_alipay_number.setText(accountNumber);
        // For WeChat only the Alipay number section is hidden; the name and code fields stay for
        // both types.
        if (type == SettingWithdrawNubActivity.TYPE_WECHAT) {
            layout_alipay.setVisibility(View.GONE);
        } else {
            layout_alipay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.back_id) {
            finish();
        } else if (vId == R.id.but_next_id) {
            if (type == SettingWithdrawNubActivity.TYPE_WECHAT) {//微信
                // For WeChat no save happens here; it continues in onGetWechatUserInfo once
                // authorization returns.
                loginToWeiXin();
            } else {
                String alipayNumber = edit_alipay_number.getText().toString();
                String name = editNameText.getText().toString();
                String code = codeEdit.getText().toString();
                // Account number, name and code are read from the fields at the moment of the
                // click.
                withdrawService.modifyAcctSave(withdrawAccountId, alipayNumber, type, "", name, code, mdrouteServiceCB);
            }
        } else if (vId == R.id.coudow_but_id) {
            // The button is disabled and the countdown started before the request goes out, so
            // repeated taps send no further requests during the 60 seconds, even if this request
            // fails.
            codownBut.setEnabled(false);
            timer.start();
            getModifySeCode();
        }
    }

    //登录微信
    private void loginToWeiXin() {
        IWXAPI mApi;
        //APP_ID 替换为你的应用从官方网站申请到的合法appId
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        // When WeChat is not installed only a toast is shown, and nothing is saved.
        if (mApi != null && mApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for the user's profile, which supplies the openid and
            // nickname used for the save.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            mApi.sendReq(req);
        } else {
            Toast.makeText(this,"用户未安装微信",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取验证码
     */
    private void getModifySeCode(){
        withdrawService.modifySeCode(routeServiceCB);
    }

    /**
     * 计时器
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left by integer division; e.g. 42700 ms left shows as 42.
            codownBut.setText((millisUntilFinished / 1000) + "秒后刷新");
        }

        @Override
        public void onFinish() {
            // Re-enables the code button once the 60 seconds have run out, so a new code can be
            // requested.
            codownBut.setEnabled(true);
            codownBut.setText("获取验证码");
        }
    };

    /**
     * 输入姓名监听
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
            // This enable is only provisional: onInputUpdata, called right after, applies the
            // combined name-and-code rule and sets the final state.
            if (s.length() >= 1) {
                trueBut.setEnabled(true);
            } else {
                trueBut.setEnabled(false);
            }
            onInputUpdata();
        }
    };

    /**
     * 输入的验证码监听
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
            onInputUpdata();
        }
    };

    /**
     * 校验姓名和验证码输入,控制提交按钮状态
     */
    private void onInputUpdata (){
        // Submit needs a name of at least 1 character and a code of at least 6; e.g. the name "Li"
        // with the code "12345" keeps the button disabled until a sixth digit is typed.
        if (editNameText.getText().length() >= 1 && codeEdit.getText().length() >= 6){
            trueBut.setEnabled(true);
        } else {
            trueBut.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The application no longer hands WeChat results to this closed screen.
        if (application.getRespWechatInterface() == this) {
            application.setRespWechatInterface(null);
        }
        if (this.timer != null) {
            // Cancelling stops onTick and onFinish from changing the code button after the screen
            // is gone.
            this.timer.cancel();
        }
        timer = null;
    }

    @Override
    public void onGetWechatData(WechatRespModel wechatRespModel) {

    }

    @Override
    public void onGetWechatUserInfo(WechatUserInfoModel wechatUserInfoModel) {
        LogUtils.e("wechatUserInfoModel==============="+wechatUserInfoModel.toString());
        // The WeChat openid identifies the account and the nickname replaces accountNumber as the
        // saved account value; name and code still come from the form.
        String openId = wechatUserInfoModel.getOpenid();
        String name = editNameText.getText().toString();
        String code = codeEdit.getText().toString();
        accountNumber = wechatUserInfoModel.getNickname();
        withdrawService.modifyAcctSave(withdrawAccountId, accountNumber, type, openId, name, code, mdrouteServiceCB);
    }

    private RouteServiceCB mdrouteServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object o) {
            ToastUtils.shortToast("修改提现账号成功");
            // RESULT_OK tells a screen that started this one for a result that the account
            // changed.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFail(int errorCode, String message) {
            // On failure the screen stays open with the form unchanged, so the user can try again.
            ToastUtils.shortToast(message);
        }
    };
}
