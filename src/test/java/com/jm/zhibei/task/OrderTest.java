/*
 * Tests of task orders after a product has been grabbed: the order list's two sub-pages, the order
 * detail's state and buttons, entering the order number, giving up and deleting, and the
 * evaluation, refund and appeal steps. It builds on TaskAreaTestBase, so every test shares its
 * login and main screen. A test calls grab, closes the product screen, opens the order through
 * openOrder, and then moves the backend's state with review calls. It reloads the detail with
 * pull-to-refresh before each assertion that depends on the server. openOrder and uploadScreenshot
 * bundle the repeated navigation and the shared screenshot behaviour of the 评价 and 返款 screens.
 */
package com.jm.zhibei.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.jm.zhibei.bottommenupage.Activity.order.EvaluateUploadImageActivity;
import com.jm.zhibei.bottommenupage.Activity.order.FastRefundActivity;
import com.jm.zhibei.bottommenupage.Activity.order.InputOrderInfoActivity;
import com.jm.zhibei.bottommenupage.Activity.order.OrderDetailActivity;
import com.jm.zhibei.bottommenupage.Activity.order.OrderListFragment;
import com.jm.zhibei.bottommenupage.Activity.task.AppealActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;

import backend.TaskApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

public class OrderTest extends TaskAreaTestBase {

    /** Opens the order with this title from the task-orders tab's page (0 正在热抢, 1 即将开始). */
    OrderDetailActivity openOrder(int page, String title) throws Exception {
        // Opening the tab logs in on first use and leaves the main screen ready for fragment
        // lookups.
        View root = openTab("代购订单");
        OrderListFragment orders = fragment(OrderListFragment.class);
        tapText(orders.getView(), page == 0 ? "正在热抢" : "即将开始");
        // Child fragments are taken by index, so page 0 and 1 must match the order of the two
        // sub-tabs.
        pullToRefresh(orders.getChildFragmentManager().getFragments().get(page)
                .getView().findViewById(R.id.swipeRefreshLayout));
        waitForText(root, title);
        tapText(root, title);
        OrderDetailActivity detail = next();
        // The detail loads asynchronously; getOrderDetail stays null until the server answer is
        // applied.
        waitUntil(() -> detail.getOrderDetail() != null);
        return detail;
    }

    /**
     * On a screenshot screen (评价 or 返款): a screenshot removed with its delete button is not
     * sent, the screen asks for one and stays; then the named one is sent and the screen gives way
     * to its success screen.
     */
    void uploadScreenshot(Activity screen, String name, String success) throws Exception {
        // A first image is picked and deleted before uploading, which checks that a deleted image
        // is not sent.
        click(screen, R.id.btnAddImage);
        pickImage(screen, "removed.png");
        click(screen, R.id.btnDelImage);
        click(screen, R.id.btnUpload);
        waitForAnswers();
        assertFalse(screen.isFinishing());
        assertEquals("请选择截图文件", lastToast());
        click(screen, R.id.btnAddImage);
        pickImage(screen, name);
        click(screen, R.id.btnUpload);
        waitUntil(screen::isFinishing);
        // Only the class name's ending is compared, so the package of the success screen does not
        // matter.
        assertTrue(nextIntent().getComponent().getClassName().endsWith(success));
    }

    @Test
    public void ordersTabsFollowTheOrderAsItIsFilledIn() throws Exception {
        // Closing the product detail brings the main screen back for openOrder.
        grab("无线蓝牙耳机 运动款").finish();
        OrderDetailActivity detail = openOrder(0, "无线蓝牙耳机 运动款");
        // After a second of idling, only the ending of the state text is checked.
        idle(Duration.ofSeconds(1));
        assertTrue(text(detail, R.id.tvState).endsWith("未填写自动放弃订单"));
        assertEquals("填写订单号", text(detail, R.id.btnAction));

        click(detail, R.id.btnAction);
        InputOrderInfoActivity input = next();
        waitForAnswers();
        assertEquals("无线蓝牙耳机 运动款", text(input, R.id.tvProductTitle));
        // This product asks for no shop name; the cup in evaluateRefundAndAppeal does.
        assertFalse(visible(input, R.id.layout_shop_name));
        type(input, R.id.et_order_number, "3021889917264551");
        click(input, R.id.btn_ok);
        waitUntil(() -> input.isFinishing());
        assertEquals("提交成功，请等待审核", lastToast());

        pullToRefresh(detail.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> "修改订单".equals(text(detail, R.id.btnAction)));
        // The list masks the number to its first eight digits plus ***, for example
        // 3021889917264551 becomes 30218899***.
        assertEquals("30218899***", text(detail, R.id.tv_order_number));
        detail.finish();
        View root = main.getWindow().getDecorView();
        pullToRefresh(fragment(OrderListFragment.class).getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.swipeRefreshLayout));
        // After submission the order is gone from the 正在热抢 page.
        waitForText(root, "暂无正在热抢的订单");
        // With the backend's submitted field cleared, the order is opened from page 1 (即将开始),
        // whose detail shows 订单已提交.
        backend.tasks().orders(MOBILE).get(0).submitted = 0;
        OrderDetailActivity waited = openOrder(1, "无线蓝牙耳机 运动款");
        assertEquals("订单已提交", text(waited, R.id.tvState));
    }

    @Test
    public void giveUpThenDeleteTheOrder() throws Exception {
        grab("316不锈钢保温杯 500ml").finish();
        // Grabbing lowered the backend's slot count for 101 to 2; giving up below raises it back
        // to 3.
        assertEquals(2, backend.tasks().slots(101));
        OrderDetailActivity detail = openOrder(0, "316不锈钢保温杯 500ml");
        click(detail, R.id.btnCancelOrder);
        waitUntil(() -> "已放弃订单".equals(lastToast()));
        waitUntil(() -> "删除".equals(text(detail, R.id.btnAction)));
        assertEquals("订单已放弃", text(detail, R.id.tvState));
        assertEquals(3, backend.tasks().slots(101));

        click(detail, R.id.btnAction);
        waitUntil(() -> detail.isFinishing());
        assertEquals("删除成功", lastToast());
        // Deleting removes the order from the backend, not only from the screen.
        assertTrue(backend.tasks().orders(MOBILE).isEmpty());
    }

    @Test
    public void evaluateRefundAndAppeal() throws Exception {
        grab("316不锈钢保温杯 500ml").finish();
        OrderDetailActivity detail = openOrder(0, "316不锈钢保温杯 500ml");
        click(detail, R.id.btnAction);
        InputOrderInfoActivity input = next();
        // The shop-name field appears after loading, and submitting stays disabled until the shop
        // is verified.
        waitUntil(() -> visible(input, R.id.layout_shop_name));
        assertFalse(input.findViewById(R.id.btn_ok).isEnabled());
        type(input, R.id.et_shop_name, "暖居杯具旗舰店");
        click(input, R.id.btn_check_shop_name);
        waitUntil(() -> "已验证".equals(text(input, R.id.btn_check_shop_name)));
        type(input, R.id.et_order_number, "3021889917264551");
        click(input, R.id.btn_ok);
        waitUntil(() -> input.isFinishing());
        // This is the backend's own order object; later checks of its fields read what the app's
        // requests changed.
        TaskApi.Order order = backend.tasks().orders(MOBILE).get(0);

        // The evaluation task: its text and image, downloaded and copied.
        pullToRefresh(detail.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> visible(detail, R.id.layout_evaluate));
        assertEquals("杯子保温效果很好，颜色也好看", text(detail, R.id.tv_evaluate_content));
        click(detail, R.id.btn_download_image);
        waitUntil(() -> "下载图片".equals(text(detail, R.id.btn_download_image)));
        // Downloading leaves exactly one file in the BangZhiFu folder of external storage.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "BangZhiFu").list().length);
        click(detail, R.id.btn_evaluate_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("杯子保温效果很好，颜色也好看", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(detail, R.id.btnFastRefund);
        // Refund is refused while the evaluation is unreviewed; the dialog is closed with its
        // middle button.
        assertEquals("亲，请先完成评价任务，才可操作返款！", answerDialog(R.id.btnMiddle));

        click(detail, R.id.btnEvaluateUploadImage);
        EvaluateUploadImageActivity evaluate = next();
        waitUntil(() -> "316不锈钢保温杯 500ml".equals(text(evaluate, R.id.tvProductTitle)));
        // Uploading with no picture selected only shows a toast.
        click(evaluate, R.id.btnUpload);
        assertEquals("请选择截图文件", lastToast());
        uploadScreenshot(evaluate, "evaluate.png", "EvaluateUploadImageSuccessActivity");
        pullToRefresh(detail.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> "截图已上传，正在审核中".equals(text(detail, R.id.tv_evaluate_status)));
        // A review with no reason passes, as the next status text shows.
        backend.tasks().reviewEvaluation(order.id, null);
        pullToRefresh(detail.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> "评价任务已审核通过，请点击返款操作".equals(text(detail, R.id.tv_evaluate_status)));

        // The refund screenshot; its example opens by itself the first time only.
        click(detail, R.id.btnFastRefund);
        FastRefundActivity refund = next();
        // The first visit shows the example as a dialog other than the progress dialog; it must be
        // dismissed before the upload steps.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ShadowDialog.getLatestDialog().dismiss();
        uploadScreenshot(refund, "refund.png", "FastRefundSuccessActivity");
        // A sent refund screenshot sets the order's refundState to 1.
        assertEquals(1, order.refundState);
        pullToRefresh(detail.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> "返款：申请已提交，等待审核中".equals(text(detail, R.id.tvFastRefundState)));
        assertFalse(visible(detail, R.id.btnFastRefund));

        // A review with a reason rejects the refund; the reason appears inside the status text and
        // the appeal button shows.
        backend.tasks().reviewRefund(order.id, "截图不清晰");
        pullToRefresh(detail.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> visible(detail, R.id.btnAppeal));
        assertEquals("返款：审核不通过，截图不清晰，请重新申请", text(detail, R.id.tvFastRefundState));
        click(detail, R.id.btnFastRefund);
        FastRefundActivity again = next();
        waitUntil(() -> "316不锈钢保温杯 500ml".equals(text(again, R.id.tvProductTitle)));
        // On the second visit the example does not open, so the newest dialog is the progress
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        again.finish();

        // The appeal, with text and an image.
        click(detail, R.id.btnAppeal);
        AppealActivity appeal = next();
        // An appeal needs at least one image before it can be posted.
        click(appeal, R.id.btnPost);
        assertEquals("请至少上传一张图片", lastToast());
        click(appeal, R.id.btnAddImage);
        pickImage(appeal, "appeal.png");
        type(appeal, R.id.etContent, "截图已重新上传，请复核");
        click(appeal, R.id.btnPost);
        waitUntil(() -> appeal.isFinishing());
        assertTrue(nextIntent().getComponent().getClassName().endsWith("AppealSuccessActivity"));
        // The posted text is stored on the backend's order.
        assertEquals("截图已重新上传，请复核", order.appealContent);
        pullToRefresh(detail.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> visible(detail, R.id.layoutAppealStatus));
        assertFalse(visible(detail, R.id.btnAppeal));
    }
}
