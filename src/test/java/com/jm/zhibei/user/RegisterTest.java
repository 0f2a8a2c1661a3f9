/*
 * Tests registration. The register form takes a phone and a password, and its button leads to a
 * verification screen that shows the phone and takes the SMS code the fake backend recorded. A
 * correct code logs the user in and shows RegisteredSuccessActivity, then MainActivity2. The other
 * tests cover the form's input rules, the duplicate-phone refusal, the agreement link, a wrong
 * code and the resend countdown.
 */
package com.jm.zhibei.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.guide.WebViewActivity;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.user.Registered.RegisteredSuccessActivity;
import com.jy.controller_yghg.data.LoginInfoManager;

import org.junit.Test;

import java.time.Duration;

public class RegisterTest extends AppTestBase {

    /**
     * Used by openVerification and by the tests that read this phone's code back from the backend.
     */
    private static final String PHONE = "13900000001";

    /**
     * Fills the register form with PHONE and a seven-character password and returns whatever
     * screen the register button starts; callers treat it as the verification screen.
     */
    private Activity openVerification() {
        Activity login = launch();
        click(login, R.id.register_text_id);
        Activity registered = next();
        type(registered, R.id.edit_phoneNub_id, PHONE);
        type(registered, R.id.edit_psw_id, "secret9");
        click(registered, R.id.but_regsiter_id);
        return waitForNext();
    }

    @Test
    public void registrationLogsInAndLeadsToMainScreen() {
        Activity verification = openVerification();
        assertEquals(PHONE, text(verification, R.id.phone_text_id));
        type(verification, R.id.edit_code_id, backend.users().lastCode(PHONE));
        click(verification, R.id.but_Next_id);

        Activity success = waitForNext();
        assertTrue(success instanceof RegisteredSuccessActivity);
        assertEquals(PHONE, LoginInfoManager.instance(app).getUserInfo().getMobile());
        click(success, R.id.ll_complete);
        assertTrue(next() instanceof MainActivity2);
    }

    @Test
    public void inputRulesCodeCheckAndAgreement() {
        backend.users().addUser("13900000002", "secret2");
        Activity login = launch();
        click(login, R.id.register_text_id);
        Activity registered = next();
        // A ten-digit phone keeps the register button disabled even with a valid password. With
        // eleven digits, the five-character "12345" still keeps it disabled, and the six-character
        // "123456" lets the click go through.
        type(registered, R.id.edit_phoneNub_id, "1390000000");
        type(registered, R.id.edit_psw_id, "secret9");
        assertFalse(registered.findViewById(R.id.but_regsiter_id).isEnabled());
        type(registered, R.id.edit_phoneNub_id, "13900000002");
        type(registered, R.id.edit_psw_id, "12345");
        assertFalse(registered.findViewById(R.id.but_regsiter_id).isEnabled());
        type(registered, R.id.edit_psw_id, "123456");
        click(registered, R.id.but_regsiter_id);
        // 13900000002 was added to the backend first, so the request is refused as already
        // registered.
        waitUntil(() -> "该手机号已注册".equals(lastToast()));

        click(registered, R.id.layoutAgreement);
        Intent agreement = nextIntent();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // Only the prefix of the agreement URL is matched, so anything appended after it does not
        // matter.
        assertTrue(agreement.getStringExtra(WebViewActivity.Companion.getINTENT_URL()).startsWith("http://www.service.example/agreement.html"));
    }

    @Test
    public void wrongCodeIsRefusedAndCodeCanBeSentAgainAfterCountdown() {
        Activity verification = openVerification();
        String first = backend.users().lastCode(PHONE);
        // Picks a code that must differ from the one sent: "111111" if the real code happens to be
        // "000000", otherwise "000000".
        type(verification, R.id.edit_code_id, first.equals("000000") ? "111111" : "000000");
        click(verification, R.id.but_Next_id);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(verification.isFinishing());

        assertFalse(verification.findViewById(R.id.countdown_timer_id).isEnabled());
        // The resend button is still disabled after the refused code; idling 61 seconds lets its
        // countdown finish and enables it again.
        idle(Duration.ofSeconds(61));
        assertTrue(verification.findViewById(R.id.countdown_timer_id).isEnabled());
        // The number of calls recorded before the click is the index of the call the resend makes,
        // so the next assertion looks at exactly that request.
        int sent = backend.calls().size();
        click(verification, R.id.countdown_timer_id);
        waitUntil(() -> "验证码已发送".equals(lastToast()));
        assertEquals("/account/register/send/code", backend.calls().get(sent));
    }
}
