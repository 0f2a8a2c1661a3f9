/*
 * Runs the settings screen: it sets the title and hooks four clickable views to this activity, and
 * onClick dispatches on the clicked view's id. Back closes the screen and the password and phone
 * rows open their editing screens. Logout broadcasts an event, then restarts at the welcome screen
 * in a fresh task.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.Welcome.WelcomeActivity;
import com.jy.controller_yghg.Model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 *
 */
@Route(path = "/CybeDex/Page/My/Setting/SettingActivity")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLinear; //返回键
    private TextView titleText; //topbar
    private RelativeLayout layoutModifyPwd;
    private RelativeLayout layoutModifyMobile;
    private RelativeLayout logout; //退出登录键

    @Override
    protected int getContentViewId() {
        // Layout id for BaseActivity; each id looked up in initViews must exist in it, or
        // findViewById returns null and the setOnClickListener call that follows throws.
        return R.layout.activity_setting_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        // Every clickable row registers this activity as its listener, so all of their clicks
        // arrive in onClick.
        backLinear = (LinearLayout) findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("设置");

        layoutModifyPwd = (RelativeLayout) findViewById(R.id.layoutModifyPwd);
        layoutModifyPwd.setOnClickListener(this);

        layoutModifyMobile = (RelativeLayout) findViewById(R.id.layoutModifyMobile);
        layoutModifyMobile.setOnClickListener(this);

        logout = (RelativeLayout) findViewById(R.id.logout_relat_id);
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; a click from a view with none of the listed ids does nothing.
        int vId = v.getId();
        if (vId == R.id.back_id) {
            finish();
        } else if (vId == R.id.layoutModifyPwd) {//跳转到 修改密码 页
            // greenChannel makes ARouter skip its interceptors for this jump; the target is found
            // only by this path string, so it must match the @Route path of the password screen.
            ARouter.getInstance().build("/CybeDex/Page/My/Setting/ModifyPasswordActivity").greenChannel().navigation();
        } else if (vId == R.id.logout_relat_id) {
            // The logout event carries 0 and is posted before the task is cleared, so subscribers
            // in screens that are still open can react to it.
            EventBus.getDefault().post(new MessageEvent<Integer>(0));
            Intent intent = new Intent(this, WelcomeActivity.class);
            // NEW_TASK with CLEAR_TASK ends every screen of the task, signed-in ones included.
            // finish() below also closes this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (vId == R.id.layoutModifyMobile) {
            // The phone screen is opened by its class through a plain Intent, not through an
            // ARouter path.
            startActivity(new Intent(SettingActivity.this, ModifyMobileActivity.class));
        }

    }
}
