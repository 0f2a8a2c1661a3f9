/*
 * Landing page after a completed sign-up. The complete button and the hardware back key both open
 * the main page and finish this one, so back leads to the main page instead of the previous
 * screen. The authentication button opens the Alipay-binding page with isGoHome set to true and
 * leaves this page on the stack. Each onResume fetches the current user's info from the user
 * service and keeps it in userInfo.
 */
package com.jm.zhibei.user.Registered;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao.AddAlipayActivity;
import com.jm.zhibei.user.R;
import com.jy.controller_yghg.Model.UserInfoData;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.UserService;
import com.jy.controller_yghg.Utils.ToastUtils;

@Route(path = "/User/Page/RegisteredSuccessActivity")
public class RegisteredSuccessActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_complete;
    private Button btn_authentication;
    private UserService userService;
    private UserInfoData userInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_registered_success_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved here, before onResume, which is when initCurrentUserInfoData first uses it.
        userService = (UserService) ARouter.getInstance().build("/CybeDexUserService/Instance").greenChannel().navigation();
        initViews();
    }

    private void initViews() {
        ll_complete = findViewById(R.id.ll_complete);
        ll_complete.setOnClickListener(RegisteredSuccessActivity.this);

        btn_authentication = findViewById(R.id.btn_authentication);
        btn_authentication.setOnClickListener(RegisteredSuccessActivity.this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_complete) {

            ARouter.getInstance().build("/CybeDex/Page/MainActivity").greenChannel().navigation();
            finish();

        } else if (id == R.id.btn_authentication) {

            Intent intent = new Intent(this, AddAlipayActivity.class);
            // Passed as the isGoHome extra to AddAlipayActivity. This page is not finished, so it
            // stays behind that page.
            intent.putExtra("isGoHome",true);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish-and-go-back does not run;
        // the main page is opened instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ARouter.getInstance().build("/CybeDex/Page/MainActivity").greenChannel().navigation();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The call is asynchronous, so userInfo keeps its previous value (null on first load) until
     * the callback arrives. A failure only shows the message and leaves userInfo unchanged.
     */
    private void initCurrentUserInfoData() {
        userService.getCurrentUserInfo(new RouteServiceCB<UserInfoData>() {
            @Override
            public void onSuccess(UserInfoData userInfoData) {
                userInfo = userInfoData;
            }

            @Override
            public void onFail(int errorCode, String message) {
                ToastUtils.shortToast(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this page, for example coming back from the Alipay page, so
        // userInfo is fetched again each time.
        initCurrentUserInfoData();

    }
}
