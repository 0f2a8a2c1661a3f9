/*
 * Takes a product detail screen through its grab flow on the fake backend. The steps are grabbing
 * a place, checking the shop name, submitting an order number and, after the clock passes seven
 * days, uploading a screenshot for the rebate. The other tests cover products that cannot be
 * grabbed, refused inputs, a timed-out grab that gives the place back, and the buttons that open a
 * shopping app and the image viewer. The single btnApply button drives every step, and its label
 * (马上抢, 验证店铺, 填写订单号, 返利) shows which step the screen is on.
 */
package com.jm.zhibei.zhibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.Activity.order.ItemPagerAdapter;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiUploadImageActivity;
import com.jm.zhibei.bottommenupage.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.ZhibeiApi;

public class ProductDetailTest extends ZhibeiTestBase {

    @Test
    public void grabCheckShopSubmitOrderNumberThenRebate() throws Exception {
        View home = tab(enter(), "首页");
        clickText(home, "夏季纯棉短袖T恤");
        Activity detail = next();
        waitText(detail, "马上抢");
        // The price is 9.90 against 59.00, and 59.00 minus 9.90 gives the 49.10 rebate shown.
        assertTrue(visibleTexts(root(detail)).containsAll(List.of("夏季纯棉短袖T恤", "9.90", "￥59.00", "待获高额返利49.10元", "抢到名额才能获取下单方式")));

        click(detail, R.id.btnApply);
        waitText(detail, "验证店铺");
        assertEquals("恭喜抢到名额", lastToast());
        // The grab takes one place, leaving 4; the timeout test sees 5 again once the place is
        // given back.
        assertEquals(4, backend.zhibei().product(1).places);
        idle(Duration.ofSeconds(2));
        // After the idle, the tip ends with the warning that the place is given up if no order
        // number is entered.
        assertTrue(text(detail, R.id.tvTip).endsWith("未填写订单号，将自动放弃名额"));
        assertTrue(visibleTexts(root(detail)).containsAll(List.of("纯棉短袖T恤 男", "棉语 T恤")));
        assertTrue(text(detail, R.id.tvStep3).contains("棉语旗舰店"));

        // At the shop step, btnApply opens the shop-name input instead of moving on.
        click(detail, R.id.btnApply);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutCheckShopName).getVisibility());
        type(detail, R.id.et_shop_name, "棉语旗舰店");
        click(detail, R.id.btnCheckShopName);
        waitUntil(() -> detail.findViewById(R.id.tvAddressCheckSuccess).getVisibility() == View.VISIBLE);
        // After a successful check, six seconds pass before the screen moves to the order-number
        // step.
        idle(Duration.ofSeconds(6));
        waitText(detail, "填写订单号");
        assertEquals(View.GONE, detail.findViewById(R.id.layout_input_order).getVisibility());

        click(detail, R.id.btnApply);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutInputOrderNumber).getVisibility());
        type(detail, R.id.et_order_number, "TB20260001");
        click(detail, R.id.btnInputOrderNumber);
        waitUntil(() -> "提交成功，请等待审核".equals(lastToast()));
        waitUntil(() -> detail.findViewById(R.id.btnApply).getVisibility() == View.GONE);
        idle(Duration.ofSeconds(2));
        // The tip counts down from 6 days 23 h 59 min, just under seven days from submission; this
        // is why the clock is moved seven days ahead next.
        assertTrue(text(detail, R.id.tvTip).startsWith("订单号已提交，6天23时59分"));
        ZhibeiApi.Order order = backend.zhibei().orders(MOBILE).get(0);
        assertEquals("TB20260001", order.orderNumber);

        // 7 * 86400 seconds is seven days.
        backend.zhibei().passTime(7 * 86400);
        pull(detail.findViewById(R.id.swipeRefreshLayout));
        waitText(detail, "返利");
        click(detail, R.id.btnApply);
        // The rebate step opens ZhibeiUploadImageActivity with the order's id as a long extra.
        assertEquals(order.id, expectStarted(ZhibeiUploadImageActivity.class).getLongExtra("orderId", 0));

        // Once the screenshot is approved, the rebate's countdown runs.
        uploadAndReview(detail, order.id, true);
        waitForAnswers();
        idle(Duration.ofSeconds(2));
        // After approval, the tip counts down from 23 h 59 min, just under one day.
        assertTrue(text(detail, R.id.tvTip).startsWith("验证成功，23时59分"));
    }

    @Test
    public void soldOutNotStartedAndLostRaceCannotBeGrabbed() {
        View home = tab(enter(), "首页");
        clickText(home, "无线蓝牙耳机");
        Activity soldOut = next();
        waitText(soldOut, "还有机会");
        // A sold-out product keeps the button disabled and tells the user that unpaid buyers may
        // still free a place.
        assertFalse(soldOut.findViewById(R.id.btnApply).isEnabled());
        assertEquals("还有买家未付款，你还有机会哦！", text(soldOut, R.id.tvTip));

        clickText(home, "护手霜礼盒");
        Activity notStarted = next();
        waitText(notStarted, "护手霜礼盒");
        idle(Duration.ofSeconds(2));
        // A product that has not started hides the button and counts down to its start in the tip.
        assertEquals(View.GONE, notStarted.findViewById(R.id.btnApply).getVisibility());
        assertTrue(text(notStarted, R.id.tvTip).startsWith("距离活动开始还有"));

        clickText(home, "不锈钢保温杯500ml");
        Activity lost = next();
        waitText(lost, "马上抢");
        // Places drop to 0 after the screen has loaded, so the screen still offers the grab; the
        // server refuses it and creates no order.
        backend.zhibei().product(2).places = 0;
        click(lost, R.id.btnApply);
        waitText(lost, "还有机会");
        assertTrue(backend.zhibei().orders(MOBILE).isEmpty());
    }

    @Test
    public void wrongShopEmptyNumberAndTimeOutGiveThePlaceBack() {
        View home = tab(enter(), "首页");
        clickText(home, "夏季纯棉短袖T恤");
        Activity detail = next();
        waitText(detail, "马上抢");
        click(detail, R.id.btnApply);
        waitText(detail, "验证店铺");

        click(detail, R.id.btnApply);
        type(detail, R.id.et_shop_name, "别家小店");
        click(detail, R.id.btnCheckShopName);
        waitUntil(() -> detail.findViewById(R.id.tv_shop_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.tvAddressCheckSuccess).getVisibility());
        // A wrong shop name leaves the order in state 2 on the backend.
        assertEquals(2, backend.zhibei().orders(MOBILE).get(0).state);
        type(detail, R.id.et_shop_name, "");
        click(detail, R.id.btnCheckShopName);
        // An empty shop name is refused locally with a toast.
        assertEquals("请填写店铺名称", lastToast());
        type(detail, R.id.et_shop_name, "棉语旗舰店");
        click(detail, R.id.btnCheckShopName);
        idle(Duration.ofSeconds(6));
        waitText(detail, "填写订单号");
        click(detail, R.id.btnApply);
        click(detail, R.id.btnInputOrderNumber);
        // An empty order number is refused with a toast; the dialog is then closed without
        // submitting.
        assertEquals("请填写已付款的订单号", lastToast());
        click(detail, R.id.btnDialogClose);

        // 3601 seconds, one past an hour, lets the held place time out. After a refresh the
        // product can be grabbed again, its places are back to 5 and the order's state is -1.
        backend.zhibei().passTime(3601);
        pull(detail.findViewById(R.id.swipeRefreshLayout));
        waitText(detail, "马上抢");
        assertEquals(5, backend.zhibei().product(1).places);
        assertEquals(-1, backend.zhibei().orders(MOBILE).get(0).state);
    }

    @Test
    public void openShopAppAndImageViewer() {
        MainActivity2 main = enter();
        View home = tab(main, "首页");
        clickText(home, "不锈钢保温杯500ml");
        Activity detail = next();
        waitText(detail, "马上抢");
        click(detail, R.id.btnApply);
        waitText(detail, "打开京东");
        clickText(detail, "打开京东");
        Intent jd = nextIntent();
        // The shopping app is opened by a deep link whose data string contains 100002.
        assertTrue(jd.getDataString().startsWith("openapp.jdmobile://virtual?params="));
        assertTrue(jd.getDataString().contains("100002"));

        ViewPager images = detail.findViewById(R.id.vpImage);
        assertEquals("2", text(detail, R.id.tvImageSize));
        ((ItemPagerAdapter) images.getAdapter()).getItem(0).getView().findViewById(R.id.imageView).performClick();
        // A short idle lets the image viewer dialog show after the first image is clicked.
        idle(Duration.ofMillis(100));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertNotNull(viewer);
        assertTrue(viewer.isShowing());

        View live = tab(main, "值贝");
        RecyclerView list = live.findViewById(R.id.recyclerView);
        // The 值贝 tab lists five items; scrolling to the last one binds it so that its text can be
        // clicked.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        list.scrollToPosition(4);
        idle(Duration.ofMillis(100));
        clickText(live, "手机支架桌面懒人架");
        Activity pdd = next();
        waitText(pdd, "马上抢");
        click(pdd, R.id.btnApply);
        waitText(pdd, "打开拼多多");
        clickText(pdd, "打开拼多多");
        // This product's shopping app is not installed, so its button only shows a toast.
        assertEquals("您的手机还未安装拼多多APP", lastToast());
    }
}
