/*
 * Tests what happens when the backend stops accepting a session. After login, the fake backend
 * expires the user's sessions. A call through the app's UserService, fetched by its ARouter route,
 * then finishes MainActivity2, clears LoginInfoManager's user and shows a session-expired toast.
 * It also leads through WelcomeActivity back to LoginActivity.
 */
package com.jm.zhibei.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.Welcome.WelcomeActivity;
import com.jm.zhibei.user.login.LoginActivity;
import com.jy.controller_yghg.Model.UserInfoData;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.UserService;
import com.jy.controller_yghg.data.LoginInfoManager;

import org.junit.Test;

import java.time.Duration;

public class SessionEndTest extends AppTestBase {

    @Test
    public void refusedSignClearsLoginAndReturnsToLogin() {
        MainActivity2 main = login("13500000001", "secret1");
        backend.users().expireSessions("13500000001");

        // greenChannel() makes this ARouter navigation skip interceptors, and the object it
        // returns is cast to the service.
        UserService userService = (UserService) ARouter.getInstance().build("/CybeDexUserService/Instance").greenChannel().navigation();
        // Both callbacks do nothing; the test watches the app's own reaction to the refused
        // request instead.
        userService.getCurrentUserInfo(new RouteServiceCB<UserInfoData>() {
            @Override
            public void onSuccess(UserInfoData userInfoData) {
            }

            @Override
            public void onFail(int errorCode, String message) {
            }
        });
        waitUntil(main::isFinishing);

        assertEquals("登录已失效，请重新登录", lastToast());
        assertNull(LoginInfoManager.instance(app).getUserInfo());
        Intent welcome = nextIntent();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        start(welcome);
        // Three seconds of idle let the welcome screen hand over to the next activity, which must
        // be the login screen.
        idle(Duration.ofSeconds(3));
        assertTrue(next() instanceof LoginActivity);
    }
}
