/*
 * Tests for the settings screen. The first changes the password by SMS code: a wrong code is
 * refused, the right one opens the reset screen, mismatched entries are refused, then after
 * logging out the old password fails and the new one works. The second changes the phone number: a
 * code for the old number, checks on the new one (malformed, already registered), a code for the
 * new number, then the session ends, the old number has no backend user and the new number logs in
 * with the unchanged password.
 */
package com.jm.zhibei.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting.BindMobileActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting.ModifyMobileActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting.ModifyPasswordActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting.ResetPasswordActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting.SettingActivity;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.data.LoginInfoManager;

import org.junit.Test;

public class SettingTest extends MyTabTestBase {

    private static final String MOBILE = "13800000101";

    @Test
    public void changePasswordThenLogOutAndInWithTheNewOne() {
        SettingActivity setting = open(login(MOBILE, "secret1"), "设置");
        click(setting, R.id.layoutModifyPwd);
        ModifyPasswordActivity modify = next();
        assertEquals("138****0101", text(modify, R.id.tvOldMobile));

        click(modify, R.id.tvSendCode);
        waitUntil(() -> "短信验证码已经发送手机请注意查收!".equals(lastToast()));
        // Types a code sure to differ from the real one: 111111 if the last code sent was 000000,
        // otherwise 000000.
        type(modify, R.id.edit_oldedit_id, "000000".equals(backend.users().lastCode(MOBILE)) ? "111111" : "000000");
        click(modify, R.id.but_true_id);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        // lastCode reads the code the backend sent to this mobile most recently.
        type(modify, R.id.edit_oldedit_id, backend.users().lastCode(MOBILE));
        click(modify, R.id.but_true_id);
        ResetPasswordActivity reset = waitForNext();

        type(reset, R.id.edit_newpsw_id, "newpass1");
        // The mismatch is caught on the screen itself, so its toast is checked at once without
        // waiting.
        type(reset, R.id.edit_pswagain_id, "newpass2");
        click(reset, R.id.but_true_id);
        assertEquals("两次密码不一致", lastToast());
        type(reset, R.id.edit_pswagain_id, "newpass1");
        click(reset, R.id.but_true_id);
        waitUntil(reset::isFinishing);
        assertEquals("密码修改成功!", lastToast());
        // Handing the reset screen's result back makes the modify screen finish too.
        result(modify, reset);
        assertTrue(modify.isFinishing());

        // Logging out clears the login state at once.
        click(setting, R.id.logout_relat_id);
        assertFalse(LoginInfoManager.instance(app).isLogin());
        // A new task in place of the old one: no signed-in screen is left under the login.
        assertTrue((shadowOf(app).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity login = welcomeThenLogin();
        // The login screen's view ids come from the user module's R class, not this app's.
        type(login, com.jm.zhibei.user.R.id.edit_nub_id, MOBILE);
        type(login, com.jm.zhibei.user.R.id.edit_psw_id, "secret1");
        click(login, com.jm.zhibei.user.R.id.but_login_id);
        // The old password is now refused by the backend.
        waitUntil(() -> "账号或密码错误".equals(lastToast()));
        type(login, com.jm.zhibei.user.R.id.edit_psw_id, "newpass1");
        click(login, com.jm.zhibei.user.R.id.but_login_id);
        assertTrue(waitForNext() instanceof MainActivity2);
    }

    @Test
    public void changePhoneEndsTheSessionAndTheNewNumberLogsIn() {
        backend.users().addUser("13900000102", "other1");
        SettingActivity setting = open(login(MOBILE, "secret1"), "设置");
        click(setting, R.id.layoutModifyMobile);
        ModifyMobileActivity modify = next();
        assertEquals("138****0101", text(modify, R.id.tvOldMobile));
        click(modify, R.id.tvSendCode);
        waitUntil(() -> "短信验证码已经发送手机请注意查收!".equals(lastToast()));
        // The code sent to the current number unlocks the bind screen.
        String oldCode = backend.users().lastCode(MOBILE);
        type(modify, R.id.etInputCode, oldCode);
        click(modify, R.id.btnConfirm);
        BindMobileActivity bind = waitForNext();

        // A seven-digit number fails the format check on the screen, so no wait is needed.
        type(bind, R.id.etInputMobile, "1390000");
        click(bind, R.id.tvSendCode);
        assertEquals("手机号格式不正确", lastToast());
        type(bind, R.id.etInputMobile, "13900000102");
        click(bind, R.id.tvSendCode);
        // The number registered at the start of the test is refused by the backend.
        waitUntil(() -> "该手机号已注册".equals(lastToast()));
        type(bind, R.id.etInputMobile, "13900000103");
        click(bind, R.id.tvSendCode);
        waitUntil(() -> "短信验证码已经发送手机请注意查收!".equals(lastToast()));
        // Only the code sent to the new number confirms the change.
        type(bind, R.id.etInputCode, backend.users().lastCode("13900000103"));
        click(bind, R.id.btnConfirm);
        waitUntil(bind::isFinishing);
        assertEquals("手机号已更换，请用新手机号重新登录", lastToast());
        assertFalse(LoginInfoManager.instance(app).isLogin());
        // The old number no longer has a backend user: the account moved to the new number.
        assertNull(backend.users().user(MOBILE));

        Activity login = welcomeThenLogin();
        type(login, com.jm.zhibei.user.R.id.edit_nub_id, "13900000103");
        // Changing the number leaves the password as it was.
        type(login, com.jm.zhibei.user.R.id.edit_psw_id, "secret1");
        click(login, com.jm.zhibei.user.R.id.but_login_id);
        assertTrue(waitForNext() instanceof MainActivity2);
        // The stored login info now holds the new number.
        assertEquals("13900000103", LoginInfoManager.instance(app).getUserInfo().getMobile());
    }
}
