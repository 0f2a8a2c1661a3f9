/*
 * Tests of the task tab and the product detail: the product list, its notice ticker, reporting the
 * city once per day, and the prompt shown while location is off. The grab flow through
 * confirmation, shop verification, order number entry and refund is also covered. Each test uses
 * TaskAreaTestBase's shared login and helpers and steers the backend through backend.tasks() and
 * backend.profit(). Location and settings results are delivered by hand through reflection and
 * Robolectric shadows.
 */
package com.jm.zhibei.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jm.zhibei.bottommenupage.Activity.task.TaskFragment;
import com.jm.zhibei.bottommenupage.Activity.task.TaskProductDetailActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.utils.LocationUtils;
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

public class TaskTest extends TaskAreaTestBase {

    @Test
    public void taskTabListsProductsWithNoticeAndReportsTheCityOncePerDay() throws Exception {
        View root = openTab("代购");
        waitForText(root, "代购预告");
        // All three backend products are listed on the tab.
        assertTrue(shows(root, "316不锈钢保温杯 500ml") && shows(root, "无线蓝牙耳机 运动款") && shows(root, "编织快充数据线 1.5米"));
        assertTrue(shows(root, "代购订单请在30分钟内填写订单号"));

        // No fix comes under the test, so the location the client would deliver is handed to
        // the listener the fragment registered with it.
        TaskFragment fragment = fragment(TaskFragment.class);
        assertNotNull(LocationUtils.Companion.instance(app).getLocationClientSingle());
        AMapLocation location = new AMapLocation("gps");
        location.setCity("杭州市");
        ((AMapLocationListener) field(fragment, TaskFragment.class, "locationSingleListener")).onLocationChanged(location);
        waitUntil(() -> "杭州市".equals(backend.tasks().city(MOBILE)));
        // The report stores today's date as yyyy-MM-dd under MOBILE's preferences, the key used to
        // report only once per day.
        waitUntil(() -> new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                .equals(SharedPreferenceUtils.get(app, MOBILE, "LOCATION_DATE", "")));

        // Without a notice the ticker shows until the user closes it.
        backend.tasks().setNotice("");
        // With the notice empty, a reload shows the ticker row.
        pullToRefresh(fragment.getView().findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> fragment.getView().findViewById(R.id.looper_ll).getVisibility() == View.VISIBLE);
        assertTrue(shows(root, "完成代购任务，获得"));
        fragment.getView().findViewById(R.id.close_img).performClick();
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.looper_ll).getVisibility());
        // The default passed is true, so reading false proves that closing the ticker stored the
        // flag.
        assertEquals(false, SharedPreferenceUtils.get(app, MOBILE, "KEY_IS_SHOW_GEAR", true));
    }

    @Test
    public void locationOffShowsThePromptUntilItIsOn() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the tab shows the location prompt instead of the hot list.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        View root = openTab("代购");
        TaskFragment fragment = fragment(TaskFragment.class);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.openLocation_layout).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.rv_hot).getVisibility());

        fragment.getView().findViewById(R.id.openGps_btn).performClick();
        Intent settings = nextIntent();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Even a cancelled result from settings makes the screen check again; with GPS now on the
        // prompt hides and the list loads.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.openLocation_layout).getVisibility());
        waitForText(root, "316不锈钢保温杯 500ml");
    }

    @Test
    public void grabVerifyTheShopAndSubmitTheOrderNumber() {
        TaskProductDetailActivity detail = openProduct("316不锈钢保温杯 500ml");
        // An ungrabbed product's button reads 立即抢代购.
        assertEquals("立即抢代购", text(detail, R.id.btnApply));

        // The confirm overlay wants the agreement; with no Taobao account bound the user is sent
        // to bind one.
        click(detail, R.id.btnApply);
        assertTrue(visible(detail, R.id.layout_confirm_dialog));
        click(detail, R.id.btnConfirmOk);
        // Confirming without ticking the agreement only shows a toast.
        assertEquals("请同意并接受以上协议", lastToast());
        ((CompoundButton) detail.findViewById(R.id.cbConfirmAgree)).setChecked(true);
        ((CompoundButton) detail.findViewById(R.id.cbConfirmNotPrompt)).setChecked(true);
        click(detail, R.id.btnConfirmOk);
        // The unbound-account dialog's positive button leads to the bind screen.
        assertEquals("未绑定淘宝号，请先绑定淘宝号再抢单", answerDialog(R.id.btnPositive));
        assertTrue(nextIntent().getComponent().getClassName().endsWith("AddTaoBaoActivity"));

        // Bound now, and "don't prompt" was ticked: the grab goes straight through.
        backend.profit().bindTaobao(MOBILE, "tb" + MOBILE);
        click(detail, R.id.btnApply);
        waitUntil(() -> "验证店铺".equals(text(detail, R.id.btnApply)));
        assertFalse(visible(detail, R.id.layout_confirm_dialog));
        assertEquals("恭喜抢到代购名额", lastToast());
        // The grab took one slot, leaving the backend's count for 101 at 2.
        assertEquals(2, backend.tasks().slots(101));
        idle(Duration.ofSeconds(1));
        assertTrue(text(detail, R.id.tvTip).endsWith("未填写自动放弃订单"));

        click(detail, R.id.btnApply);
        assertTrue(visible(detail, R.id.layout_input_order) && visible(detail, R.id.layoutCheckShopName));
        type(detail, R.id.et_shop_name, "别家店");
        click(detail, R.id.btnCheckShopName);
        // A wrong shop name shows the error view; the right one shows the success view.
        waitUntil(() -> visible(detail, R.id.tv_shop_error));
        type(detail, R.id.et_shop_name, "暖居杯具旗舰店");
        click(detail, R.id.btnCheckShopName);
        waitUntil(() -> visible(detail, R.id.tvAddressCheckSuccess));
        // After five idle seconds the button changes to 填写订单号.
        idle(Duration.ofSeconds(5));
        waitUntil(() -> "填写订单号".equals(text(detail, R.id.btnApply)));

        click(detail, R.id.btnApply);
        waitUntil(() -> visible(detail, R.id.layoutInputOrderNumber));
        click(detail, R.id.btnInputOrderNumber);
        // An empty order number is refused with a toast.
        assertEquals("请填写已付款的订单号", lastToast());
        type(detail, R.id.et_order_number, "3021889917264551");
        click(detail, R.id.btnInputOrderNumber);
        waitUntil(() -> "提交成功，请等待审核".equals(lastToast()));
        waitUntil(() -> "返款".equals(text(detail, R.id.btnApply)));
        // The full number reaches the backend unmasked.
        assertEquals("3021889917264551", backend.tasks().orders(MOBILE).get(0).orderNumber);
        assertTrue(text(detail, R.id.tvTip).startsWith("订单已提交"));

        // Refund waits for the evaluation task; the receiver details are copied whole.
        click(detail, R.id.btnApply);
        assertEquals("亲，请先完成评价任务，才可操作返款！", answerDialog(R.id.btnMiddle));
        // The screen masks the receiver's name, but the copy button puts the full name on the
        // clipboard.
        assertEquals("收货人：王**", text(detail, R.id.tvUserName));
        click(detail, R.id.btnCopy1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("王晓明", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
