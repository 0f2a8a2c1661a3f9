/*
 * Tests the forgotten-password flow against the fake backend. A code is requested for a phone, the
 * code the backend recorded is typed back, and ResetPswActivity takes the new password twice. The
 * first test checks that the reset screen's result finishes the forgot screen, and that afterwards
 * only the new password logs in. The second test checks the refusals for an unregistered phone and
 * for a wrong code.
 */
package com.jm.zhibei.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.user.ForgetPsw.ResetPswActivity;

import org.junit.Test;

public class ForgetPswTest extends AppTestBase {

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        backend.users().addUser("13700000001", "oldpass");
        Activity login = launch();
        click(login, R.id.forget_psw_text_id);
        Activity forget = next();
        type(forget, R.id.edit_phoneNub_id, "13700000001");
        click(forget, R.id.code_but_id);
        waitUntil(() -> "短信验证码已经发送手机请注意查收!".equals(lastToast()));
        // The code is read back from the backend instead of being guessed, so the test does not
        // depend on how codes are generated.
        type(forget, R.id.edit_code_id, backend.users().lastCode("13700000001"));
        click(forget, R.id.but_next_id);

        Activity reset = waitForNext();
        assertTrue(reset instanceof ResetPswActivity);
        type(reset, R.id.edit_npsw_id, "newpass");
        // "newpas2" differs from "newpass" by one character, which brings up the mismatch toast
        // before the new password is accepted.
        type(reset, R.id.edit_agepsw_id, "newpas2");
        click(reset, R.id.but_true_id);
        assertEquals("两次密码不一致", lastToast());
        type(reset, R.id.edit_agepsw_id, "newpass");
        click(reset, R.id.but_true_id);
        waitUntil(reset::isFinishing);
        // Robolectric does not deliver results between activities by itself. The reset screen's
        // start-for-result is looked up on the forgot screen and answered by hand with RESULT_OK.
        shadowOf(forget).receiveResult(shadowOf(forget).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing());

        type(login, R.id.edit_nub_id, "13700000001");
        type(login, R.id.edit_psw_id, "oldpass");
        click(login, R.id.but_login_id);
        waitUntil(() -> "账号或密码错误".equals(lastToast()));
        type(login, R.id.edit_psw_id, "newpass");
        click(login, R.id.but_login_id);
        assertTrue(waitForNext() instanceof MainActivity2);
    }

    @Test
    public void codeForUnknownPhoneAndWrongCodeAreRefused() {
        Activity login = launch();
        click(login, R.id.forget_psw_text_id);
        Activity forget = next();
        type(forget, R.id.edit_phoneNub_id, "13700000009");
        click(forget, R.id.code_but_id);
        waitUntil(() -> "该手机号未注册".equals(lastToast()));

        // The user is added only after the code request was refused, so the next step runs for a
        // registered phone that this flow never sent a code to.
        backend.users().addUser("13700000009", "oldpass");
        type(forget, R.id.edit_code_id, "123456");
        click(forget, R.id.but_next_id);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(forget.isFinishing());
    }
}
