/*
 * Robolectric tests of the profit tab's Taobao-account claim flow, each test logging in with its
 * own mobile number so backend state does not carry between tests. A test opens the 收益 tab, starts
 * the claim from the tab's buttons, and walks the claim screens by tapping the code button,
 * waiting for a six-digit code and typing fields. After each step it reloads the tab through pull.
 * It then checks the tab's visible texts, the last toast and the backend's state. The private
 * helpers share one pattern: reload with pull, then poll the visible texts until an expected entry
 * appears.
 */
package com.jm.zhibei.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.activity.FetchTbAccountActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.activity.SetZFBLoginPwsActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.activity.ZFBAuthenticationActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.activity.ZFBRealNameActivity;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

public class ProfitTest extends AppTestBase {

    @Test
    public void profitShowsTheRuleUntilAnAccountIsClaimed() {
        MainActivity2 main = profitTab("13800000101");
        waitForText(main, "认领淘宝账号后，每代购一笔可获得2.00元收益，收益满10.00元即可提现。");

        click(main, R.id.btnAddTBAccount);
        Activity fetch = waitForNext();
        click(fetch, R.id.btnGetCode);
        // The code view holds the label followed by exactly six digits; polling this pattern waits
        // for the backend's answer.
        waitUntil(() -> code(fetch).matches("验证码：\\d{6}"));
        pull(main);
        waitForText(main, "待设置登录密码");
        assertTrue(texts(main).containsAll(List.of("17000000001", "已代购0笔")));
    }

    @Test
    public void claimMovesThroughEachScreenAndTheListShowsIncome() {
        MainActivity2 main = profitTab("13800000102");
        click(main, R.id.btnAddTBAccount);
        // The fetch screen names the account on offer, which for a fresh user is the first one in
        // this backend.
        FetchTbAccountActivity fetch = waitForNext();
        assertTrue(texts(fetch).contains("淘宝账号：17000000001"));
        click(fetch, R.id.btnGetCode);
        waitUntil(() -> code(fetch).matches("验证码：\\d{6}"));
        click(fetch, R.id.btnNext);

        SetZFBLoginPwsActivity password = next();
        click(password, R.id.btnGetCode);
        waitUntil(() -> code(password).matches("验证码：\\d{6}"));
        type(password, R.id.etPassword, "tbpass1");
        click(password, R.id.btnNext);

        ZFBRealNameActivity realName = waitForNext();
        click(realName, R.id.btnGetCode);
        waitUntil(() -> code(realName).matches("验证码：\\d{6}"));
        type(realName, R.id.etName, "张三");
        type(realName, R.id.etPassword, "alipay1");
        click(realName, R.id.btnNext);
        // A finished claim shows the success toast and closes the real-name screen; the reloaded
        // tab then lists the income as 0.0.
        waitUntil(() -> "认领成功".equals(lastToast()));
        assertTrue(realName.isFinishing());
        pull(main);
        waitForText(main, "0.0");

        // The fab claims another account through the authentication screen, after which the second
        // account appears in the tab.
        click(main, R.id.fab);
        ZFBAuthenticationActivity authentication = waitForNext();
        click(authentication, R.id.tvHelp);
        assertEquals("http://www.support.example/help.html", nextIntent().getDataString());
        click(authentication, R.id.btnGetCode);
        waitUntil(() -> code(authentication).matches("验证码：\\d{6}"));
        type(authentication, R.id.etPassword, "alipay2");
        click(authentication, R.id.btnNext);
        waitUntil(authentication::isFinishing);
        pull(main);
        waitForText(main, "17000000002");

        // A third attempt finds nothing left, so the backend here offers two accounts.
        click(main, R.id.fab);
        waitUntil(() -> "暂无可认领的淘宝账号".equals(lastToast()));

        // One recorded purchase on the first account reloads as a count of 1 and income 2.0,
        // matching the 2.00-per-purchase rule shown in the first test.
        backend.profit().income("17000000001");
        pull(main);
        waitForText(main, "已代购1笔");
        assertTrue(texts(main).contains("2.0"));
    }

    @Test
    public void claimStepsGoInOrderAndResumeWhereTheyStopped() {
        MainActivity2 main = profitTab("13800000103");
        click(main, R.id.btnAddTBAccount);
        Activity fetch = waitForNext();
        click(fetch, R.id.btnNext);
        SetZFBLoginPwsActivity early = next();
        click(early, R.id.btnGetCode);
        waitUntil(() -> "请按步骤完成认领".equals(lastToast()));

        click(main, R.id.btnAddTBAccount);
        Activity again = waitForNext();
        assertEquals(FetchTbAccountActivity.class, again.getClass());
        click(again, R.id.btnGetCode);
        waitUntil(() -> code(again).matches("验证码：\\d{6}"));

        // With the first step's code fetched, the same tab button now lands directly on the
        // password screen.
        click(main, R.id.btnAddTBAccount);
        SetZFBLoginPwsActivity password = waitForNext();
        // Checks run in order: empty password, then missing code, then length ("short" has 5
        // characters, under the minimum of 6).
        click(password, R.id.btnNext);
        assertEquals("请输入淘宝登录密码", lastToast());
        type(password, R.id.etPassword, "tbpass1");
        click(password, R.id.btnNext);
        waitUntil(() -> "请先获取验证码".equals(lastToast()));
        click(password, R.id.btnGetCode);
        waitUntil(() -> code(password).matches("验证码：\\d{6}"));
        type(password, R.id.etPassword, "short");
        click(password, R.id.btnNext);
        waitUntil(() -> "密码不能少于6位".equals(lastToast()));
        // None of the failed submissions started a further screen.
        assertNull(nextIntent());
    }

    /**
     * Logs in with a shared password and taps the tab whose text is 收益 inside the tab bar.
     */
    private MainActivity2 profitTab(String mobile) {
        MainActivity2 main = login(mobile, "secret1");
        clickText(main.findViewById(R.id.layoutTabs), "收益");
        return main;
    }

    /**
     * Calls the SwipeRefreshLayout's private listener directly through reflection, so the reload
     * runs without any touch gesture.
     */
    private void pull(MainActivity2 main) {
        SwipeRefreshLayout layout = main.findViewById(R.id.refreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /**
     * Reads the code label of whichever claim screen is passed; each of them uses the same view
     * id.
     */
    private static String code(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvCode)).getText().toString();
    }

    /**
     * Idles 20 ms first so pending UI work lands before the texts of the whole window are
     * collected.
     */
    private List<String> texts(Activity activity) {
        idle(Duration.ofMillis(20));
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /**
     * List.contains matches whole texts only, so the expected string must equal one view's text
     * exactly.
     */
    private void waitForText(Activity activity, String text) {
        waitUntil(() -> texts(activity).contains(text));
    }
}
