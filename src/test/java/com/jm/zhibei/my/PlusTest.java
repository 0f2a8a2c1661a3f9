/*
 * Tests for opening PLUS membership from the My tab. The first pays from a 50.00 balance: it picks
 * the balance option and the 60-day period on two chooser screens whose results result hands back,
 * pays 39.80, checks balance, end date and places left, then a renewal with 10.20 left is refused.
 * The second keeps the default payment, which makes an Alipay order that stays unpaid, then shows
 * that when places drop to zero the screen can no longer be opened.
 */
package com.jm.zhibei.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.Activity.plus.ActivityOpenPlusSuccess;
import com.jm.zhibei.bottommenupage.Activity.plus.OpenPlusActivity;
import com.jm.zhibei.bottommenupage.Activity.plus.OpenPlusSelectPayActivity;
import com.jm.zhibei.bottommenupage.Activity.plus.OpenPlusSelectTimeActivity;
import com.jm.zhibei.bottommenupage.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import backend.UserApi;

public class PlusTest extends MyTabTestBase {

    private static final String MOBILE = "13800000601";

    @Test
    public void balancePaysTheChosenPeriodsThenRenewingWithTooLittleIsRefused() {
        UserApi.User user = backend.users().addUser(MOBILE, "secret1");
        user.money = new BigDecimal("50.00");
        MainActivity2 main = login(MOBILE, "secret1");
        OpenPlusActivity plus = open(main, "PLUS会员");
        // The price text gains its "￥" only once the plan data has loaded.
        waitUntil(() -> text(plus, R.id.tvPayMoney).startsWith("￥"));
        assertEquals("立即开通", text(plus, R.id.btnOpen));
        // Defaults: one 30-day period at 19.90 with 100 places left.
        assertEquals("￥19.90 30天 100", text(plus, R.id.tvPayMoney) + " " + text(plus, R.id.tvServerTime) + " " + text(plus, R.id.tvSurplus));

        click(plus, R.id.btnSelectPayType);
        OpenPlusSelectPayActivity pay = next();
        click(pay, R.id.btnBalance);
        result(plus, pay);
        assertEquals("余额支付", text(plus, R.id.tvPayType));
        click(plus, R.id.btnSelectServerTime);
        OpenPlusSelectTimeActivity time = next();
        RecyclerView days = time.findViewById(R.id.recyclerView);
        idle(Duration.ZERO);
        assertEquals(12, days.getAdapter().getItemCount());
        // Each period row shows its number and unit as two texts, so the first four texts cover
        // the first two periods.
        assertEquals("[30, 天, 60, 天]", visibleTexts(days).subList(0, 4).toString());
        // Position 1 is the 60-day period, priced at two times 19.90 = 39.80.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        result(plus, time);
        assertEquals("￥39.80 60天", text(plus, R.id.tvPayMoney) + " " + text(plus, R.id.tvServerTime));

        click(plus, R.id.btnOpen);
        ActivityOpenPlusSuccess success = waitForNext();
        assertEquals("开通PLUS会员 成功开通PLUS会员", text(success, R.id.tvTitle) + " " + text(success, R.id.tvSubTitle));
        // 50.00 − 39.80 = 10.20; BigDecimal.equals also compares scale, so the value must be
        // exactly "10.20".
        assertEquals(new BigDecimal("10.20"), user.money);
        // Membership now runs until 60 days after today.
        assertEquals(LocalDate.now().plusDays(60), backend.plus().until(user));
        // Opening took one place: 100 becomes 99.
        assertEquals(99, backend.plus().places);

        OpenPlusActivity renew = open(main, "PLUS会员");
        waitUntil(() -> text(renew, R.id.btnOpen).equals("立即续期"));
        // For an existing member the places-left row is hidden.
        assertEquals(View.GONE, renew.findViewById(R.id.layoutLastNumber).getVisibility());
        click(renew, R.id.btnSelectPayType);
        OpenPlusSelectPayActivity pay2 = next();
        click(pay2, R.id.btnBalance);
        result(renew, pay2);
        // 10.20 is less than the 19.90 one period costs, so payment is refused.
        click(renew, R.id.btnOpen);
        waitUntil(() -> "余额不足".equals(lastToast()));
        // No screen is started and the balance stays as it was.
        assertNull(nextIntent());
        assertEquals(new BigDecimal("10.20"), user.money);
    }

    @Test
    public void alipayOrderIsMadeAndStaysUnpaid() {
        UserApi.User user = backend.users().addUser(MOBILE, "secret1");
        OpenPlusActivity plus = open(login(MOBILE, "secret1"), "PLUS会员");
        waitUntil(() -> plus.findViewById(R.id.btnOpen).isEnabled());
        click(plus, R.id.btnOpen);
        waitUntil(() -> !backend.plus().alipayOrders().isEmpty());
        List<Map<String, Object>> orders = backend.plus().alipayOrders();
        // The backend records the order amount as a string.
        assertEquals("19.90", orders.get(0).get("Money"));
        waitUntil(() -> "订单支付失败".equals(lastToast()));
        // The order stays unpaid and no membership end date is set.
        assertFalse((Boolean) orders.get(0).get("Paid"));
        assertNull(backend.plus().until(user));
        assertNull(nextIntent());

        // The places run out while the screen is away; back on it, it can no longer be opened.
        leaveAndReturn(plus, () -> backend.plus().places = 0);
        // Back on the screen, it reloads and shows 0 places left.
        waitUntil(() -> "0".equals(text(plus, R.id.tvSurplus)));
        assertFalse(plus.findViewById(R.id.btnOpen).isEnabled());
    }
}
