/*
 * Splash screen that first copies the saved debug settings into the shared network constants,
 * records whether a user is logged in and asks for phone-state and storage permissions. However
 * the permission request ends, it waits two seconds on the main thread. It then opens the main
 * page for a logged-in user or the login page otherwise, and closes itself.
 */
package com.jm.zhibei.bottommenupage.Welcome;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;
import com.jy.controller_yghg.Constants.NetConstants;
import com.jy.controller_yghg.Utils.StatusBarTool;
import com.jy.controller_yghg.acp.Acp;
import com.jy.controller_yghg.acp.AcpListener;
import com.jy.controller_yghg.acp.AcpOptions;
import com.jy.controller_yghg.data.LoginInfoManager;

import java.util.List;

@Route(path = "/CybeDex/Page/Welcome")
public class WelcomeActivity extends BaseActivity implements AcpListener {

    private boolean isLogin = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取是否是调试模式，若是调试模式使用的链接
        boolean isDebug = (Boolean) SharedPreferenceUtils.get(getApplicationContext(), "FLAG_FILE", "IS_DEBUG", false);
        // Reads from the FLAG_FILE preferences. With no saved flag, isDebug is false and DEBUG_URL
        // is left untouched.
        if (isDebug) {
            String DebugUrl = SharedPreferenceUtils.get(getApplicationContext(), "FLAG_FILE", "DEBUG_URL", "").toString();
            // An empty saved URL falls back to the built-in address, so debug mode always has a
            // host.
            if (DebugUrl.isEmpty()) {
                DebugUrl = "http://172.17.19.92:11003";
            }
            NetConstants.DEBUG_URL = DebugUrl;
        }
        // Written on every launch, outside the if, so turning the flag off clears a debug mode
        // still held in the static field from earlier in the same process.
        NetConstants.IS_DEBUG = isDebug;

        StatusBarTool.setColor(this, Color.WHITE, 0);

        // Read once, before permissions are asked, so the later routing uses the login state at
        // launch.
        isLogin = LoginInfoManager.instance(this).isLogin();

        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build();
        // The result comes back through onGranted or onDenied, because this activity is the
        // AcpListener.
        Acp.getInstance(this).request(options, this);
    }

    @Override
    public void onGranted() {
        // Routing is the same as in onDenied: the permission outcome never changes where the user
        // goes.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back during the wait has closed the splash screen: it leads nowhere then.
                if (isFinishing()) {
                    return;
                }
                if (isLogin) {
                    // greenChannel lets this jump skip ARouter's interceptors.
                    ARouter.getInstance().build("/CybeDex/Page/MainActivity")
                            .greenChannel()
                            .navigation();
                } else {
                    ARouter.getInstance().build("/User/Page/LoginActivity")
                            .greenChannel()
                            .navigation();
                }
                // Finishing takes the splash screen off the back stack, so Back from the next page
                // does not return here.
                finish();
            }
        }, 2 * 1000);
    }

    @Override
    public void onDenied(List<String> permissions) {
        // Mirrors onGranted: denied permissions still lead on after two seconds.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back during the wait has closed the splash screen: it leads nowhere then.
                if (isFinishing()) {
                    return;
                }
                if (isLogin) {
                    ARouter.getInstance().build("/CybeDex/Page/MainActivity")
                            .greenChannel()
                            .navigation();
                } else {
                    ARouter.getInstance().build("/User/Page/LoginActivity")
                            .greenChannel()
                            .navigation();
                }
                finish();
            }
        }, 2 * 1000);
    }
}
