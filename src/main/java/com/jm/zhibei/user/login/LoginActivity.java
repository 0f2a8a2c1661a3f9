/*
 * Signs a user in with phone and password through a UserService looked up by ARouter, and hides a
 * tap-triggered switch for a debug server address. A login click first checks both fields, then
 * shows a progress dialog and calls login. Its success callback asks for the current user's info,
 * and that second callback saves it, opens the main page and closes this screen. Each failure path
 * hides the dialog and shows the server message. Rapid taps on the title bar drive setDebugMode,
 * which shares lastTitleTapTime, count and isDebug with the confirm button.
 */
package com.jm.zhibei.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.Welcome.WelcomeActivity;
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;
import com.jm.zhibei.user.R;
import com.jy.controller_yghg.Constants.NetConstants;
import com.jy.controller_yghg.Model.SignModel;
import com.jy.controller_yghg.Model.UserInfoData;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.UserService;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.controller_yghg.data.LoginInfoManager;

@Route(path = "/User/Page/LoginActivity")
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit, pswEdit,editUrl;
    private Button loginBut;
    private TextView registerText, forgetText,tvConfirm,titleText;
    private LinearLayout backLinear,layoutInput;
    private RelativeLayout layoutTitle;
    /**
     * Null until initView runs, so initView must come before any login click.
     */
    private UserService cybeDexUserService;
    private ImageView ivClose;
    /**
     * Taps closer than 1000 ms raise count. A slower tap resets count to zero, so only an unbroken
     * burst unlocks the debug panel.
     */
    private long lastTitleTapTime = 0;
    private int count = 0;
    /**
     * Caches the stored IS_DEBUG flag read in setDebugMode. The confirm button later writes its
     * inverse, so confirm relies on setDebugMode having run first.
     */
    private boolean isDebug = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Looked up before the views are wired so the login button never calls a missing service.
        cybeDexUserService = (UserService) ARouter.getInstance().build("/CybeDexUserService/Instance").greenChannel().navigation();

        layoutTitle = (RelativeLayout) findViewById(R.id.layoutTitle);
        layoutTitle.setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        layoutInput = (LinearLayout) findViewById(R.id.layoutInput);
        editUrl = (EditText) findViewById(R.id.editUrl);

        backLinear = (LinearLayout) findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);
        // The back button stays hidden on this screen, so it cannot fire the back_id branch in
        // onClick.
        backLinear.setVisibility(View.GONE);
        phoneEdit = (EditText) findViewById(R.id.edit_nub_id);
        pswEdit = (EditText) findViewById(R.id.edit_psw_id);
        titleText = (TextView)findViewById(R.id.title_text_id);
        titleText.setText("登录");
        loginBut = (Button) findViewById(R.id.but_login_id);
        loginBut.setOnClickListener(this);
        registerText = (TextView) findViewById(R.id.register_text_id);
        registerText.setOnClickListener(this);
        forgetText = (TextView) findViewById(R.id.forget_psw_text_id);
        forgetText.setOnClickListener(this);
    }

    //连续快速点击标题栏切换 debug 模式
    private void setDebugMode(){
        // Worked case: tap 1 comes after a long gap and leaves count at 0. Taps 2 through 7, each
        // within a second, raise count to 6, and tap 7 passes count>5. The count is then reset so
        // the next burst starts over.
        if(System.currentTimeMillis()-lastTitleTapTime>1000){
            count = 0;
        }else{
            count++;
            if(count>5){
                count = 0;
                // If debug is already on, the burst turns it off. Otherwise it only reveals the
                // address input, and nothing is saved until tvConfirm.
                isDebug = (boolean)SharedPreferenceUtils.get(this,"FLAG_FILE","IS_DEBUG",false);
                if(isDebug){
                    // Both the in-memory flag and the stored flag are cleared, so the current
                    // process and the next launch agree.
                    NetConstants.IS_DEBUG = !isDebug;
                    SharedPreferenceUtils.put(this,"FLAG_FILE","IS_DEBUG",!isDebug);
                    ToastUtils.longToast("已关闭debug模式");
                    startActivity(new Intent(this, WelcomeActivity.class));
                    finish();
                }else {
                    layoutInput.setVisibility(View.VISIBLE);
                }
            }
        }
        // Stored after the check, so each gap is measured from the previous tap, not from the
        // first tap of the burst.
        lastTitleTapTime = System.currentTimeMillis();
        Log.d("TASK","再连续点击"+(5-count)+"次切换模式");
    }
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.layoutTitle) {
            setDebugMode();
        } else if (vId == R.id.tvConfirm) {
            String debugUrl = editUrl.getText().toString();
            if(debugUrl.isEmpty()){
                ToastUtils.longToast("测试地址不能为空");
                return;
            }
            // isDebug was false when the panel opened, so this stores true alongside the entered
            // address.
            SharedPreferenceUtils.put(this,"FLAG_FILE","IS_DEBUG",!isDebug);
            SharedPreferenceUtils.put(this,"FLAG_FILE","DEBUG_URL",debugUrl);
            ToastUtils.longToast("已开启debug模式");
            layoutInput.setVisibility(View.GONE);
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else if (vId == R.id.ivClose) {
            layoutInput.setVisibility(View.GONE);
        } else if (vId == R.id.back_id) {
            finish();
        } else if (vId == R.id.but_login_id) {

            String phone = phoneEdit.getText().toString();
            String psw = pswEdit.getText().toString();
            if (phone.isEmpty()) {
                ToastUtils.longToast("请输入手机号码");
                return;
            }
            if (psw.isEmpty()) {
                ToastUtils.longToast("请输入密码");
                return;
            }
            // The dialog stays up across both chained requests and is hidden only in their final
            // callbacks.
            showProgressDialog();
            cybeDexUserService.login(phone, psw, this.routeServiceCB);

        } else if (vId == R.id.register_text_id) {
            ARouter.getInstance().build("/User/Page/RegisteredActivity").greenChannel().navigation();
        } else if (vId == R.id.forget_psw_text_id) {
            ARouter.getInstance().build("/User/Page/ForgetPswActivity").greenChannel().navigation();
        }
    }

    private RouteServiceCB<SignModel> routeServiceCB = new RouteServiceCB<SignModel>() {
        @Override
        public void onSuccess(SignModel signModel) {
            // The login result itself is not read; success only starts the user-info request, and
            // the dialog stays visible.
            cybeDexUserService.getCurrentUserInfo(userInfoDataRouteServiceCB);
        }

        @Override
        public void onFail(int errorCode, String message) {
            hideProgressDialog();
            ToastUtils.shortToast(message);
        }
    };

    private RouteServiceCB<UserInfoData> userInfoDataRouteServiceCB = new RouteServiceCB<UserInfoData>() {
        @Override
        public void onSuccess(UserInfoData userInfoData) {
            hideProgressDialog();
            // The profile is saved before navigating, so the main page can read it when it opens.
            LoginInfoManager.instance(LoginActivity.this).saveUserInfo(userInfoData);
            ARouter.getInstance().build("/CybeDex/Page/MainActivity").greenChannel().navigation();
            finish();
        }

        @Override
        public void onFail(int errorCode, String message) {
            hideProgressDialog();
            ToastUtils.shortToast(message);
        }
    };

}
