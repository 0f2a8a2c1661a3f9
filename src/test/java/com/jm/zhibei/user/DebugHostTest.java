/*
 * Tests the login screen's hidden debug switch. Taps on the title toggle a debug flag that is
 * stored in shared preferences and mirrored in NetConstants.IS_DEBUG. The first pass turns debug
 * mode off with seven taps and expects a restart through WelcomeActivity. The second pass shows
 * the URL input on the seventh tap, refuses an empty URL, then stores the fake backend's URL and
 * proves that a login against it reaches MainActivity2.
 */
package com.jm.zhibei.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.Welcome.WelcomeActivity;
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;
import com.jy.controller_yghg.Constants.NetConstants;

import org.junit.Test;

import java.time.Duration;

public class DebugHostTest extends AppTestBase {

    /**
     * Each tap is a separate click on layoutTitle, so a count of seven means seven clicks in a
     * row; the tests rely on the seventh acting.
     */
    private void tapTitle(Activity login, int times) {
        for (int i = 0; i < times; i++) {
            click(login, R.id.layoutTitle);
        }
    }

    @Test
    public void sevenTapsSwitchTheDebugHostOffAndOnAgain() {
        Activity login = launch();
        tapTitle(login, 7);
        assertEquals("已关闭debug模式", lastToast());
        // A default of true means the assertion fails if the key is absent, so the flag must
        // really have been written as false.
        assertFalse((Boolean) SharedPreferenceUtils.get(app, "FLAG_FILE", "IS_DEBUG", true));
        assertFalse(NetConstants.IS_DEBUG);
        assertEquals(WelcomeActivity.class.getName(), nextIntent().getComponent().getClassName());

        login = launch();
        // Six taps still leave the input hidden; the single tap that follows makes it visible.
        tapTitle(login, 6);
        assertEquals(View.GONE, login.findViewById(R.id.layoutInput).getVisibility());
        tapTitle(login, 1);
        assertEquals(View.VISIBLE, login.findViewById(R.id.layoutInput).getVisibility());
        click(login, R.id.tvConfirm);
        assertEquals("测试地址不能为空", lastToast());
        type(login, R.id.editUrl, backend.url());
        click(login, R.id.tvConfirm);
        assertEquals("已开启debug模式", lastToast());
        assertTrue((Boolean) SharedPreferenceUtils.get(app, "FLAG_FILE", "IS_DEBUG", false));
        assertEquals(backend.url(), SharedPreferenceUtils.get(app, "FLAG_FILE", "DEBUG_URL", ""));

        // Starting the intent queued by the confirm click and idling three seconds lets the
        // welcome screen move on; the activity started next is used as the login form.
        start(nextIntent());
        idle(Duration.ofSeconds(3));
        Activity again = next();
        backend.users().addUser("13600000001", "secret1");
        type(again, R.id.edit_nub_id, "13600000001");
        type(again, R.id.edit_psw_id, "secret1");
        click(again, R.id.but_login_id);
        assertTrue(waitForNext() instanceof MainActivity2);
    }
}
