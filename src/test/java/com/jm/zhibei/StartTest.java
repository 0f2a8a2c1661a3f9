/*
 * Checks that a start with no logged-in user passes Welcome and reaches the Login screen, whose
 * title reads 登录.
 */
package com.jm.zhibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.jm.zhibei.user.R;
import com.jm.zhibei.user.login.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void loggedOutStartReachesLogin() {
        // launch() idles Welcome for three seconds and starts the screen it asked for.
        Activity screen = launch();

        assertTrue(screen instanceof LoginActivity);
        assertEquals("登录", ((TextView) screen.findViewById(R.id.title_text_id)).getText().toString());
    }
}
