/*
 * Tests login. A successful login opens MainActivity2 and leaves the mobile number in
 * LoginInfoManager's stored user info. Empty fields and a wrong password are refused with toasts,
 * start no screen and store no user.
 */
package com.jm.zhibei.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jy.controller_yghg.data.LoginInfoManager;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void loginOpensMainScreenWithUserSaved() {
        MainActivity2 main = login("13800000001", "secret1");

        assertFalse(main.isFinishing());
        assertEquals("13800000001", LoginInfoManager.instance(app).getUserInfo().getMobile());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        backend.users().addUser("13800000002", "secret2");
        Activity login = launch();

        // The phone is checked before the password, so each click surfaces only the first missing
        // field.
        click(login, R.id.but_login_id);
        assertEquals("请输入手机号码", lastToast());
        type(login, R.id.edit_nub_id, "13800000002");
        click(login, R.id.but_login_id);
        assertEquals("请输入密码", lastToast());

        type(login, R.id.edit_psw_id, "wrong");
        click(login, R.id.but_login_id);
        waitUntil(() -> "账号或密码错误".equals(lastToast()));
        // A null next intent shows that the refused login started no screen.
        assertNull(nextIntent());
        assertTrue(LoginInfoManager.instance(app).getUserInfo() == null);
    }
}
