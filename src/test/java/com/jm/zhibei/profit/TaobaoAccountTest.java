/*
 * Tests of the Taobao-account screens reached through ARouter paths: binding an account with field
 * checks, a change request when an order number is already in use, and the Alipay step that
 * follows registration. Screens are opened by route, and the intents they start are taken with
 * nextIntent. Results are fed back through Robolectric's receiveResult, standing in for the
 * gallery and for child screens. Assertions cover toasts, finishing screens and the accounts the
 * backend holds per mobile.
 */
package com.jm.zhibei.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao.AddAlipayActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao.AddTaoBaoActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao.ModifyCompleteActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao.ModifyTaoBaoActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.data.LoginInfoManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

public class TaobaoAccountTest extends AppTestBase {

    @Test
    public void bindTaobaoAccountChecksItsFieldsThenBinds() {
        login("13800000201", "secret1");
        AddTaoBaoActivity add = openAddTaoBao();
        click(add, R.id.btnOk);
        assertEquals("请输入淘宝会员名", lastToast());
        type(add, R.id.et_user_name, "tb_member");
        type(add, R.id.et_order_number_1, "111");
        click(add, R.id.btnOk);
        assertEquals("请输入第2个淘宝订单号", lastToast());

        type(add, R.id.et_order_number_2, "222");
        click(add, R.id.btnOk);
        waitUntil(add::isFinishing);
        assertEquals("修改成功", lastToast());
        // The backend now holds exactly this member name for the user.
        assertEquals(List.of("tb_member"), backend.profit().taobaoAccounts("13800000201"));
    }

    @Test
    public void takenOrderNumberLeadsToAChangeRequestWithThreeScreenshots() throws Exception {
        login("13800000202", "secret1");
        AddTaoBaoActivity first = openAddTaoBao();
        type(first, R.id.et_user_name, "first_member");
        type(first, R.id.et_order_number_1, "333");
        type(first, R.id.et_order_number_2, "444");
        click(first, R.id.btnOk);
        waitUntil(first::isFinishing);
        // Logging out lets the next login act as a different user in the same app process.
        LoginInfoManager.instance(app).logout();

        login("13800000203", "secret1");
        AddTaoBaoActivity add = openAddTaoBao();
        type(add, R.id.et_user_name, "my_member");
        type(add, R.id.et_order_number_1, "333");
        type(add, R.id.et_order_number_2, "555");
        click(add, R.id.btnOk);
        // Polls until the newest alert dialog exists and carries that title, since the refusal
        // arrives asynchronously.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "淘宝号认证"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        Intent toModify = nextIntent();
        // Starts the modify screen from a copy of the captured intent and checks that the
        // conflicting order number arrives prefilled.
        ModifyTaoBaoActivity modify = start(new Intent(toModify));
        assertEquals("333", ((TextView) modify.findViewById(R.id.et_order_number)).getText().toString());

        // Slot 1 is the Taobao "my page" screenshot; with slots 1 and 2 filled the screen still
        // asks for two order-detail shots, so slots 2 and 3 are those.
        click(modify, R.id.btnOk);
        assertEquals("请添加淘宝我的页面截图", lastToast());
        pick(modify, R.id.img_1);
        pick(modify, R.id.img_2);
        click(modify, R.id.btnOk);
        assertEquals("请添加2张淘宝订单详情截图", lastToast());
        pick(modify, R.id.img_3);
        click(modify, R.id.btnOk);
        ModifyCompleteActivity complete = waitForNext();
        assertTrue(visibleTexts(complete.getWindow().getDecorView()).contains("已提交申请"));
        // Hands the modify screen's result code back to the adding screen as the answer to its
        // request, which makes the adding screen finish.
        shadowOf(add).receiveResult(toModify, shadowOf(modify).getResultCode(), null);
        assertTrue(add.isFinishing());
        click(complete, R.id.btn_complete);
        assertTrue(complete.isFinishing());
        // Closing the completion screen starts nothing further.
        assertNull(nextIntent());

        // Approval moves the account: the requester owns my_member and the first user's list
        // becomes empty.
        backend.profit().approveModify("13800000203");
        assertEquals(List.of("my_member"), backend.profit().taobaoAccounts("13800000203"));
        assertEquals(List.of(), backend.profit().taobaoAccounts("13800000202"));
    }

    @Test
    public void registeredUsersAuthenticationButtonOpensAddAlipayThatGoesHome() {
        login("13800000204", "secret1");
        ARouter.getInstance().build("/User/Page/RegisteredSuccessActivity").navigation();
        Activity success = next();
        click(success, com.jm.zhibei.user.R.id.btn_authentication);
        Intent intent = nextIntent();
        assertEquals(AddAlipayActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isGoHome", false));

        Activity addAlipay = start(intent);
        click(addAlipay, R.id.coudow_but_id);
        waitUntil(() -> "短信验证码已经发送手机请注意查收!".equals(lastToast()));
        type(addAlipay, R.id.et_real_name, "张三");
        type(addAlipay, R.id.et_alipay_account, "zhangsan@alipay.example");
        // The SMS code is read back from the backend's record of the last code sent to this
        // number.
        type(addAlipay, R.id.et_verification_code, backend.users().lastCode("13800000204"));
        click(addAlipay, R.id.btn_next);
        Activity complete = waitForNext();
        assertEquals("zhangsan@alipay.example", backend.wallet().defaultAccount("13800000204"));
        click(complete, R.id.btn_complete);
        Intent home = nextIntent();
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        // When reached via isGoHome, completion returns to the main screen with CLEAR_TOP set in
        // the intent flags.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Opens the bind screen by its route and returns it as the next started activity.
     */
    private AddTaoBaoActivity openAddTaoBao() {
        ARouter.getInstance().build("/CybeDex/Page/AddTaoBaoActivity").navigation();
        return next();
    }

    /** Picks a gallery image for a screenshot slot. */
    private void pick(Activity activity, int id) throws Exception {
        // Tapping the slot starts a pick request, which is then answered with RESULT_OK and the
        // Uri of a temp file holding three bytes.
        click(activity, id);
        File file = File.createTempFile("shot", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
