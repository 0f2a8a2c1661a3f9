/*
 * Checks the orders of grabbed tasks. Tasks are grabbed and submitted through the app's own routed
 * services rather than the 抢单 tab. The test then checks the orders tab, the order-number screen,
 * the completed orders and the 订单记录 history, and reads the backend's state back through order(id).
 * start() logs in and sets root, the decor view that clickText, findText and showOrders search, so
 * each test calls it first. rowTexts reads every row the adapter holds, so the checks don't depend
 * on which rows are laid out.
 */
package com.jm.zhibei.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Order.AllOrderActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Order.CompletedOrderActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Order.InputOrderNumberActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.TaskReceiveModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.GrabService;
import com.jy.controller_yghg.RouteService.OrderService;
import com.jy.midlayer_widget.Ptr.PtrView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import backend.GrabApi;

/** The orders of grabbed tasks: in progress (main screen's tab), order number, completed, history. */
public class OrderTest extends AppTestBase {

    private static final String MOBILE = "13800000062";

    private View root;

    @Test
    public void ordersInProgressShowCountdownAndPayOpensOrderNumberScreenAndAlipay() {
        start();
        clickText(root, "订单");
        // With no grabs yet, the tab shows its empty view.
        waitUntil(() -> root.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(root).contains("暂无订单"));

        // "1" is a task class id the backend serves after reset, and grab returns the new order's
        // id.
        long id = grab("1");
        showOrders("¥ 2.00");
        List<String> texts = visibleTexts(root);
        assertTrue(texts.containsAll(List.of("¥ 2.00", "单笔帮付: ¥ 50.00(冻结中)", "填写订单号", "支付")));
        // The pattern accepts a remaining time from 00:20:00 up to 00:30:00, e.g.
        // "00:29:57秒未支付，将自动放弃订单". Passing the texts as the message shows them on failure.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("00:(2\\d:\\d\\d|30:00)秒未支付，将自动放弃订单")));

        // Without a launcher activity registered for this package, the package manager would not
        // find the app to start.
        installAlipay();
        clickText(root, "支付");
        // Robolectric hands back the latest start first: Alipay was started after the screen.
        assertEquals("com.eg.android.AlipayGphone", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // This is the start requested before Alipay's. It names the order by its id as a string
        // extra.
        Intent input = shadowOf(app).getNextStartedActivity();
        assertEquals(InputOrderNumberActivity.class.getName(), input.getComponent().getClassName());
        assertEquals(String.valueOf(id), input.getStringExtra(InputOrderNumberActivity.INTENT_STRING_ORDER_ID));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(backend.grab().orders(MOBILE).get(0).zhiPassword, clipboard.getText().toString());
    }

    @Test
    public void orderNumberIsRequiredThenSubmittedAndAnotherOrderIsGivenUp() {
        start();
        long given = grab("1");
        // The first 填写订单号 that findText meets belongs to paid, the later grab, as the assertion
        // below checks.
        long paid = grab("1");
        showOrders("填写订单号");

        clickText(root, "填写订单号");
        InputOrderNumberActivity input = next();
        assertEquals(String.valueOf(paid), input.getIntent().getStringExtra(InputOrderNumberActivity.INTENT_STRING_ORDER_ID));
        click(input, R.id.btnOk);
        // An empty number is refused with a toast.
        assertEquals("请输入订单号", lastToast());
        type(input, R.id.edOrderNumber, "2019061822001");
        click(input, R.id.btnOk);
        // The toast arrives only once the backend has answered the submission, hence the wait.
        waitUntil(() -> "已提交支付单号，请等待审核".equals(lastToast()));
        assertTrue(input.isFinishing());
        assertEquals("2019061822001", order(paid).payOrderNumber);

        // The paid order now reads 審核中 and is disabled, so the 填写订单号 left belongs to given.
        showOrders("审核中");
        assertFalse(findText(root, "审核中").isEnabled());
        clickText(root, "填写订单号");
        input = next();
        click(input, R.id.btnCancel);
        // btnCancel asks for confirmation in a dialog, and 放弃 confirms it.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "放弃");
        waitUntil(() -> "已放弃订单".equals(lastToast()));
        assertTrue(input.isFinishing());
        assertEquals(GrabApi.CLOSED, order(given).state);

        ListView list = root.findViewById(R.id.order_listView_id);
        showOrders("审核中");
        // The given-up order drops out of the tab, and the adapter settles at one entry.
        waitUntil(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void orderUnpaidWhenItsCountdownEndsIsClosedAndTheOthersKeepCounting() {
        start();
        grab("1");
        // Time enough to list the order before it runs out, on a slow machine too.
        backend.grab().paySeconds = 6;
        long closed = grab("1");
        showOrders("¥ 2.00");
        ListView list = root.findViewById(R.id.order_listView_id);
        // The expired order has left the list, and the first one must still be counting.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(GrabApi.CLOSED, order(closed).state);
        assertCountsOn(list);

        // The history (我的 → 订单记录) counts down on its own.
        long closedToo = grab("1");
        clickText(root, "我的");
        clickText(root, "订单记录");
        ListView history = ((AllOrderActivity) next()).findViewById(R.id.comporder_listView_id);
        // The history holds all three orders, and the single countdown left shows closedToo has
        // run out too.
        waitUntil(() -> history.getAdapter().getCount() == 3 && countdowns(history).count() == 1);
        assertEquals(GrabApi.CLOSED, order(closedToo).state);
        assertCountsOn(history);
    }

    /** The countdown of the order still unpaid moves on. */
    private void assertCountsOn(ListView list) {
        // countdowns rebuilds rows from the adapter each time, so a changed text means the order's
        // remaining time has moved on.
        String before = countdowns(list).findFirst().get();
        waitUntil(() -> !countdowns(list).findFirst().get().equals(before));
    }

    private static Stream<String> countdowns(ListView list) {
        return rowTexts(list).stream().filter(t -> t.endsWith("未支付，将自动放弃订单"));
    }

    @Test
    public void completedOrdersPageByTen() {
        // Eleven tasks let every grab below succeed, and 0.30 appears again in the completed row's
        // text.
        backend.grab().addTaskClass("0.10", "0.20", "0.30", 11);
        start();
        // Each order is grabbed, given a number and finished at the backend, which completes it.
        for (int i = 0; i < 11; i++) {
            long id = grab("4");
            submit(id);
            backend.grab().finishOrder(id);
        }
        clickText(root, "订单");
        clickText(root, "已完成订单");
        CompletedOrderActivity completed = next();
        ListView list = completed.findViewById(R.id.comporder_listView_id);
        // The first page holds ten of the eleven orders, and loading more fetches the eleventh.
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertTrue(rowTexts(list).contains("订单完成，帮付金额和佣金¥0.30已解冻到你余额"));
        ((PtrView) completed.findViewById(R.id.copref_id)).autoLoadMore();
        waitUntil(() -> list.getAdapter().getCount() == 11);
    }

    @Test
    public void historyFromMyTabShowsEveryState() {
        start();
        long closed = grab("1");
        long finished = grab("1");
        grab("1");
        submit(finished);
        backend.grab().finishOrder(finished);
        OrderService orders = service("/CybeDexMyOrderService/Instance");
        AtomicReference<String> done = new AtomicReference<>();
        // Giving closed up through the service leaves the screens out of it. The third order stays
        // unpaid.
        orders.cancelPay(String.valueOf(closed), callback(done));
        waitUntil(() -> done.get() != null);

        clickText(root, "我的");
        clickText(root, "订单记录");
        AllOrderActivity history = next();
        ListView list = history.findViewById(R.id.comporder_listView_id);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        List<String> texts = rowTexts(list);
        assertTrue(texts.contains("订单完成，帮付金额和佣金已解冻到余额"));
        assertTrue(texts.contains("已放弃订单"));
        assertTrue(texts.contains("填写订单号"));
        // Here the unpaid row's countdown ends in 后未支付, unlike the tab's 秒未支付.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("00:(2\\d:\\d\\d|30:00)后未支付，将自动放弃订单")));
    }

    /** The texts of every row the list's adapter holds, shown or scrolled away. */
    static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so rows scrolled away count
            // too.
            texts.addAll(visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    private void start() {
        root = login(MOBILE, "secret1").getWindow().getDecorView();
    }

    /** Switches to the orders tab (which reloads on being shown) until it shows this text. */
    private void showOrders(String text) {
        // Leaving through 我的 first makes the orders tab be shown anew, which reloads it.
        clickText(root, "我的");
        clickText(root, "订单");
        waitUntil(() -> findText(root, text) != null);
    }

    /** Grabs one task of the class through the app's own service, as the 抢单 tab does. */
    private long grab(String taskClassId) {
        // The route path names the app's own grab service, and greenChannel skips ARouter's
        // interceptors.
        GrabService grab = service("/CybeDexGrabASingleService/Instance");
        AtomicReference<TaskReceiveModel> received = new AtomicReference<>();
        grab.getTaskReceive(taskClassId, new RouteServiceCB<TaskReceiveModel>() {
            @Override
            public void onSuccess(TaskReceiveModel model) {
                received.set(model);
            }

            @Override
            public void onFail(int errorCode, String message) {
                // A refused grab fails the test instead of leaving waitUntil to time out.
                throw new AssertionError(message);
            }
        });
        waitUntil(() -> received.get() != null);
        // The order id in the answer is what order(id) later finds at the backend.
        return received.get().getTaskOrderId();
    }

    private void submit(long id) {
        OrderService orders = service("/CybeDexMyOrderService/Instance");
        AtomicReference<String> done = new AtomicReference<>();
        // The number is unique per order. For example, id 42 gives "2019061842".
        orders.inputOrderNumberPay(String.valueOf(id), "20190618" + id, callback(done));
        waitUntil(() -> done.get() != null);
    }

    private static RouteServiceCB<Object> callback(AtomicReference<String> done) {
        return new RouteServiceCB<Object>() {
            @Override
            public void onSuccess(Object o) {
                done.set("ok");
            }

            @Override
            public void onFail(int errorCode, String message) {
                throw new AssertionError(message);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> T service(String path) {
        // The cast takes whatever type the caller assigns to, such as GrabService or OrderService.
        return (T) ARouter.getInstance().build(path).greenChannel().navigation();
    }

    private GrabApi.TaskOrder order(long id) {
        // get() throws if the backend holds no order of this user with that id.
        return backend.grab().orders(MOBILE).stream().filter(o -> o.id == id).findFirst().get();
    }

    private void installAlipay() {
        ComponentName launcher = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            // addIntentFilterForActivity declares a checked exception, which is rethrown here as a
            // test failure.
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
