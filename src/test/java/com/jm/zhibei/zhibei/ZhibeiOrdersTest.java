/*
 * Tests the 值贝 orders flow from the order list to the rebate. Orders are set up straight through
 * the backend's HTTP paths with order() and post(), and the orders screen is opened from the 我的
 * tab. Each of its five tab pages is read by index through the pager's adapter. The backend's
 * clock is moved with passTime to cross the app's waits: 7 days before a rebate can be asked for,
 * 1 day after an approved screenshot, and 21 days for a rebate without one. Each test then checks
 * what the screens show and what state the backend holds after the taps.
 */
package com.jm.zhibei.zhibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.BigImageActivity;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.Activity.order.ItemPagerAdapter;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiOrderDetailActivity;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductDetailActivity;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiUploadImageActivity;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhiebiUploadSuccessActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import backend.ZhibeiApi;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ZhibeiOrdersTest extends ZhibeiTestBase {

    @Test
    public void ordersFromMyTabInFiveTabsWithRowActions() throws Exception {
        MainActivity2 main = enter();
        // States follow the order() helper: 2 is grabbed only, 3 also has its shop checked, and 4
        // has an order number as well.
        long toFill = order(1, 2);
        long waiting = order(2, 4);
        long givenUp = order(5, 2);
        // The third order is given up through the backend directly, so the 已放弃 tab has a row to
        // delete.
        post("/order/giveup", "orderId", String.valueOf(givenUp));
        Activity orders = openOrders(main);

        // Page 0 is 全部 and lists all three orders, each with the row actions its state shows.
        View all = page(orders, 0);
        waitText(all, "家用收纳盒三件套");
        assertTrue(visibleTexts(all).containsAll(List.of("夏季纯棉短袖T恤", "不锈钢保温杯500ml", "验证店铺", "删除", "已放弃")));
        assertTrue(visibleTexts(orders.findViewById(R.id.magicIndicator)).containsAll(List.of("全部", "待填写", "待返利", "已完成", "已放弃")));
        waitText(page(orders, 3), "暂无已完成的订单");

        // Page 1, 待填写, holds the state 2 order but not the one whose number was submitted.
        View fill = page(orders, 1);
        assertTrue(visibleTexts(fill).contains("夏季纯棉短袖T恤"));
        assertFalse(visibleTexts(fill).contains("不锈钢保温杯500ml"));
        // 验证店铺 opens the product (id 1), while tapping the name opens the order detail with the
        // order id under the same KEY extra.
        clickText(fill, "验证店铺");
        assertEquals(1L, expectStarted(ZhibeiProductDetailActivity.class).getLongExtra(KEY, 0));
        clickText(fill, "夏季纯棉短袖T恤");
        assertEquals(toFill, expectStarted(ZhibeiOrderDetailActivity.class).getLongExtra(KEY, 0));

        View wait = page(orders, 2);
        assertTrue(visibleTexts(wait).contains("不锈钢保温杯500ml"));
        assertFalse(visibleTexts(wait).contains("夏季纯棉短袖T恤"));
        // The first row's tip counts down the 7-day wait after the number was sent. With a few
        // seconds gone, 7 days shows as 6天23时 plus some minutes, and there is no 返利 button yet.
        assertTrue(((TextView) ((ViewGroup) wait.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tvTip)).getText().toString().startsWith("订单号已提交，6天23时"));
        assertFalse(visibleTexts(wait).contains("返利"));

        View gone = page(orders, 4);
        // Deleting the given-up order leaves 2 of the 3 orders in the backend.
        clickText(gone, "删除");
        waitUntil(() -> "删除成功".equals(lastToast()));
        assertFalse(visibleTexts(gone).contains("家用收纳盒三件套"));
        assertEquals(2, backend.zhibei().orders(MOBILE).size());

        // Moving the backend's clock past the 7 days and refreshing makes 返利 appear. It opens the
        // upload screen with the id under orderId, a different key from KEY.
        backend.zhibei().passTime(7 * 86400);
        pull(wait.findViewById(R.id.swipeRefreshLayout));
        waitText(wait, "返利");
        clickText(wait, "返利");
        assertEquals(waiting, expectStarted(ZhibeiUploadImageActivity.class).getLongExtra("orderId", 0));
    }

    @Test
    public void orderDetailCopiesNumberAndGivesUp() throws Exception {
        MainActivity2 main = enter();
        long filled = order(2, 4);
        long checked = order(1, 3);
        Activity orders = openOrders(main);
        View all = page(orders, 0);
        waitText(all, "不锈钢保温杯500ml");

        // The detail of a state 4 order shows 69.10, which is 89.00 less 19.90 and the same sum
        // the 21-day test expects to be paid. The order number can be copied, but there is no
        // give-up button.
        clickText(all, "不锈钢保温杯500ml");
        Activity detail = next();
        // TB followed by the id is the order number that order() submitted.
        waitText(detail, "TB" + filled);
        assertTrue(visibleTexts(root(detail)).containsAll(List.of("暖居家居专营店", "￥89.00", "￥19.90", "￥69.10", "待返利")));
        assertEquals(View.GONE, detail.findViewById(R.id.btnCancelOrder).getVisibility());
        click(detail, R.id.btn_copy_order_number);
        assertEquals("已复制订单号", lastToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TB" + filled, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The order list stays reachable under the detail screen, so the second order is opened
        // from it directly.
        clickText(all, "夏季纯棉短袖T恤");
        Activity giveUp = next();
        waitText(giveUp, "棉语旗舰店");
        // A state 3 order has no order number yet, so there is nothing to copy, but it can be
        // given up.
        assertEquals(View.GONE, giveUp.findViewById(R.id.btn_copy_order_number).getVisibility());
        click(giveUp, R.id.btnCancelOrder);
        waitText(giveUp, "已放弃");
        assertEquals("已放弃订单", lastToast());
        assertEquals(View.GONE, giveUp.findViewById(R.id.btnCancelOrder).getVisibility());
        assertEquals(5, backend.zhibei().product(1).places);
        // orders(MOBILE) puts the newest first, as order() also assumes, so index 0 is the checked
        // order, now at state -1.
        assertEquals(-1, backend.zhibei().orders(MOBILE).get(0).state);
        assertEquals(checked, backend.zhibei().orders(MOBILE).get(0).id);

        // The emptied tab's note names the tab.
        View fill = page(orders, 1);
        // The 待填写 tab held only the checked order, so after a refresh it shows its empty note.
        pull(fill.findViewById(R.id.swipeRefreshLayout));
        waitText(fill, "暂无待填写的订单");
    }

    @Test
    public void uploadScreenshotThenSeeItInTheOrder() throws Exception {
        MainActivity2 main = enter();
        long id = order(1, 4);
        backend.zhibei().passTime(7 * 86400);
        Activity orders = openOrders(main);
        View wait = page(orders, 2);
        waitText(wait, "返利");
        clickText(wait, "返利");
        Activity upload = next();
        waitText(upload, "夏季纯棉短袖T恤");
        // Opening the upload screen shows a dialog that has to be dismissed first, and the upload
        // button stays off until an image is picked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(upload.findViewById(R.id.btnUpload).isEnabled());

        click(upload, R.id.btnAddImage);
        // The add-image tap starts a content picker; receiveResult hands the screen a file Uri as
        // if a picture had been chosen.
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(screenshot()));
        waitUntil(() -> upload.findViewById(R.id.btnUpload).isEnabled());
        click(upload, R.id.btnUpload);
        Activity success = waitForNext();
        assertTrue(success instanceof ZhiebiUploadSuccessActivity);
        // A successful upload opens the success screen and closes the upload screen.
        assertTrue(upload.isFinishing());
        assertTrue(visibleTexts(root(success)).contains("订单截图已提交，请耐心等待审核"));

        ZhibeiApi.Order order = backend.zhibei().orders(MOBILE).get(0);
        // State 5 marks the screenshot as sent for review.
        assertEquals(5, order.state);
        // The 20×20 green PNG is decoded back from what the backend stored. PNG keeps pixels
        // exactly, so any pixel must still be green.
        Bitmap sent = BitmapFactory.decodeByteArray(order.image, 0, order.image.length);
        assertEquals(Color.GREEN, sent.getPixel(2, 2));

        clickText(page(orders, 0), "夏季纯棉短袖T恤");
        Activity detail = next();
        waitText(detail, "截图正在审核");
        click(detail, R.id.btn_fast_refund_view_image);
        // The view-image button passes a URL to the big-image screen; fetching that URL must
        // return as many bytes as were uploaded.
        String url = expectStarted(BigImageActivity.class).getStringExtra("EXTRA_IMAGE_URL");
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(order.image.length, image.body().bytes().length);
        }
        assertEquals(id, order.id);
    }

    @Test
    public void reviewRefusedAsksAgainApprovedPaysTheRebate() throws Exception {
        MainActivity2 main = enter();
        long id = order(1, 4);
        backend.zhibei().passTime(7 * 86400);
        Activity orders = openOrders(main);
        clickText(page(orders, 0), "夏季纯棉短袖T恤");
        Activity detail = next();
        waitText(detail, "返利");
        // uploadAndReview sends a small file through the backend's upload path, has the backend
        // review it, and refreshes the detail with a pull.
        uploadAndReview(detail, id, false);
        waitText(detail, "审核不通过，请重新上传");
        assertTrue(visibleTexts(root(detail)).containsAll(List.of("截图不清晰", "返利")));
        // After a refusal, the action button asks for a new upload and opens the upload screen for
        // the same order.
        click(detail, R.id.btnAction);
        assertEquals(id, expectStarted(ZhibeiUploadImageActivity.class).getLongExtra("orderId", 0));

        uploadAndReview(detail, id, true);
        waitText(detail, "截图审核成功");
        idle(Duration.ofSeconds(2));
        // An approved screenshot starts a one-day countdown, which after 2 seconds reads 23时59分
        // plus some seconds.
        assertTrue(((TextView) detail.findViewById(R.id.tvState)).getText().toString().startsWith("验证成功，23时59分"));
        // One day later, a refresh shows the order done and the rebate added to the user's money:
        // 49.10 for this product.
        backend.zhibei().passTime(86400);
        pull(detail.findViewById(R.id.swipeRefreshLayout));
        waitText(detail, "已完成");
        assertEquals(new BigDecimal("49.10"), backend.users().user(MOBILE).money);

        View done = page(orders, 3);
        pull(done.findViewById(R.id.swipeRefreshLayout));
        waitText(done, "夏季纯棉短袖T恤");
        // Finishing a first rebate must leave the app's KEY_MAIDEN_REBATE flag at false.
        assertEquals(false, SharedPreferenceUtils.get(app, "FLAG_FILE", "KEY_MAIDEN_REBATE", true));
    }

    @Test
    public void rebateIsPaidAfter21DaysWithoutAScreenshot() throws Exception {
        MainActivity2 main = enter();
        // The backend completes a state 4 order with no screenshot after 21 days and pays its
        // 69.10.
        order(2, 4);
        backend.zhibei().passTime(21 * 86400);
        Activity orders = openOrders(main);
        waitText(page(orders, 3), "不锈钢保温杯500ml");
        assertEquals(new BigDecimal("69.10"), backend.users().user(MOBILE).money);
    }

    private Activity openOrders(MainActivity2 main) {
        // The tap only records the started intent; start() then brings up that screen so the test
        // can drive it.
        clickText(tab(main, "我的"), "值贝订单");
        Intent intent = nextIntent();
        return start(intent);
    }

    /** The tab's page of the orders screen, loaded. */
    private View page(Activity orders, int index) {
        // Pending network answers are awaited first, so the page's views are filled before they
        // are read.
        waitForAnswers();
        ViewPager pager = orders.findViewById(R.id.viewPager);
        return ((ItemPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private Uri screenshot() throws Exception {
        // A 20×20 image in plain green is written as PNG to the cache directory and returned as a
        // file Uri for the picker result.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
