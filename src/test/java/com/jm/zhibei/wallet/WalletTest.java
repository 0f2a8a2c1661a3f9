/*
 * Tests the wallet reached from the My tab against the fake backend. It covers the balance and
 * in-progress display, binding an Alipay account with an SMS code, withdrawals that lower the
 * balance and add bill and in-progress rows, the account picker, editing a bound account, and the
 * WeChat paths. Robolectric records screens started for a result without running them, so startFor
 * starts them and checks their request code, and returnTo hands their results back. openWallet
 * sets the shared wallet field, and bindAlipay binds accounts through the app's WithdrawService
 * without any screen.
 */
package com.jm.zhibei.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.BillActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.ModifyWithdrawNubActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.SettingWithdrawNubActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.WalletActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.WithdrawActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.WithdrawListActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.WithdrawStyleActivity;
import com.jm.zhibei.bottommenupage.Dialogs.BottomFragmentDialog;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.wxapi.WXEntryActivity;
import com.jy.controller_yghg.Model.AcctListModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.WithdrawService;
import com.jy.midlayer_widget.Ptr.PtrView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/** The wallet (a My entry), its bills, withdrawals and withdrawal accounts. */
public class WalletTest extends AppTestBase {

    /**
     * Every test logs in with this number, and bindAlipay and openWallet read this user's code and
     * balance from the backend.
     */
    private static final String MOBILE = "13800000081";

    /**
     * Set only by openWallet, so each test calls it before touching the wallet screen.
     */
    private WalletActivity wallet;

    @Test
    public void walletShowsBalanceAndBindsAlipayAfterRefusingMissingFields() {
        backend.users().addUser(MOBILE, "secret1");
        // The two unfrozen amounts later show up as the 105.00 available balance and as two bill
        // rows.
        backend.wallet().unfreeze(MOBILE, "100.00", "5.00");
        openWallet(login(MOBILE, "secret1").getWindow().getDecorView());
        // Nothing has been withdrawn yet, so the in-progress amount is 0 and both the Alipay and
        // WeChat rows read as unbound.
        assertEquals("正在提现：0元", text(wallet, R.id.tvCommissionMoney));
        assertEquals("未绑定", text(wallet, R.id.bindali_text_id));
        assertEquals("未绑定", text(wallet, R.id.bind_text_id));
        // WeChat binding from the wallet only shows a toast and starts no screen.
        click(wallet, R.id.wechat_relat_id);
        assertEquals("暂时不支持微信绑定", lastToast());
        click(wallet, R.id.layout_withdraw);
        WithdrawListActivity inProgress = next();
        // The in-progress list loads asynchronously, so the test waits for its empty-state text
        // instead of asserting at once.
        waitUntil(() -> findText(inProgress.getWindow().getDecorView(), "暂无数据") != null);

        click(wallet, R.id.alipay_relat_id);
        // With no account bound, the Alipay row opens the binding screen with request code 2.
        SettingWithdrawNubActivity setting = startFor(wallet, 2);
        // The send-code button checks the name first and the account second, and only asks for a
        // code when both are filled.
        click(setting, R.id.coudow_but_id);
        assertEquals("请输入姓名！", lastToast());
        type(setting, R.id.edit_nameEd_id, "张三");
        click(setting, R.id.coudow_but_id);
        assertEquals("请输入支付宝账号！", lastToast());
        type(setting, R.id.edit_alipay_number, "zhangsan@example.com");
        click(setting, R.id.coudow_but_id);
        waitUntil(() -> "短信验证码已经发送手机请注意查收!".equals(lastToast()));
        // Once a code has been sent, the send button stays disabled.
        assertFalse(setting.findViewById(R.id.coudow_but_id).isEnabled());
        // Picks a code that must differ from the one sent: "111111" if the real code is "000000",
        // otherwise "000000".
        type(setting, R.id.edit_code_id, "000000".equals(backend.users().lastCode(MOBILE)) ? "111111" : "000000");
        click(setting, R.id.but_next_id);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        type(setting, R.id.edit_code_id, backend.users().lastCode(MOBILE));
        click(setting, R.id.but_next_id);
        waitUntil(() -> "绑定提现账号成功".equals(lastToast()));
        assertTrue(setting.isFinishing());

        // After the binding screen's result is fed back, the Alipay row switches to the manage
        // label.
        returnTo(wallet, setting);
        waitUntil(() -> "管理".equals(text(wallet, R.id.bindali_text_id)));
    }

    @Test
    public void withdrawalTakesFromBalanceAddsBillAndShowsInProgress() {
        backend.users().addUser(MOBILE, "secret1");
        backend.wallet().unfreeze(MOBILE, "100.00", "5.00");
        openWallet(login(MOBILE, "secret1").getWindow().getDecorView());
        click(wallet, R.id.withdraw_relat_id);
        // Request code 3 opens WithdrawActivity; with no account bound, it refuses even a valid
        // amount.
        WithdrawActivity noAccount = startFor(wallet, 3);
        type(noAccount, R.id.Money_edit_id, "10");
        click(noAccount, R.id.true_but_id);
        assertEquals("请选择提现账号", lastToast());

        // The account is bound through the service while the wallet stays open, and the withdrawal
        // screen opened next loads it.
        bindAlipay("张三", "zhangsan@example.com");
        click(wallet, R.id.withdraw_relat_id);
        WithdrawActivity withdraw = startFor(wallet, 3);
        // 105.00 is the 100.00 plus the 5.00 unfrozen above.
        waitUntil(() -> "可用余额 105.00".equals(text(withdraw, R.id.Available_blance_text_id)));
        waitUntil(() -> "zhangsan@example.com".equals(text(withdraw, R.id.AccountType_text_id)));
        // An amount of 0 is refused on the spot. 500 is more than the 105.00 available and is
        // refused only after a backend answer, hence waitUntil. 50 is accepted.
        type(withdraw, R.id.Money_edit_id, "0");
        click(withdraw, R.id.true_but_id);
        assertEquals("提现金额不能等于0", lastToast());
        type(withdraw, R.id.Money_edit_id, "500");
        click(withdraw, R.id.true_but_id);
        waitUntil(() -> "可用余额不足".equals(lastToast()));
        type(withdraw, R.id.Money_edit_id, "50");
        click(withdraw, R.id.true_but_id);
        waitUntil(() -> "申请提现金额提交成功!".equals(lastToast()));
        assertTrue(withdraw.isFinishing());

        returnTo(wallet, withdraw);
        // 105.00 minus 50 leaves 55.00, and the in-progress total now shows the 50.
        waitUntil(() -> "¥ 55.00".equals(text(wallet, R.id.money_text_id)));
        assertEquals("正在提现：50元", text(wallet, R.id.tvCommissionMoney));
        click(wallet, R.id.layout_withdraw);
        WithdrawListActivity inProgress = next();
        waitUntil(() -> findText(inProgress.getWindow().getDecorView(), "-50") != null);
        assertNotNull(findText(inProgress.getWindow().getDecorView(), "提现到支付宝(zhangsan@example.com)"));
        click(wallet, R.id.recording_id);
        BillActivity bills = next();
        // The bill row formats the amount as -50.0, while the in-progress row shows -50. The
        // withdrawal is the newest bill, at position 0, with the bills_put icon.
        waitUntil(() -> findText(bills.getWindow().getDecorView(), "-50.0") != null);
        assertEquals(R.mipmap.bills_put, icon(bills, 0));
    }

    @Test
    public void billsShowSignAndIconByTypeAndPullRefreshes() {
        backend.users().addUser(MOBILE, "secret1");
        backend.wallet().unfreeze(MOBILE, "100.00", "5.00");
        openWallet(login(MOBILE, "secret1").getWindow().getDecorView());
        click(wallet, R.id.recording_id);
        BillActivity bills = next();
        ListView list = bills.findViewById(R.id.bill_listView_id);
        // The two unfrozen amounts give two rows, newest first: 5.00 at position 0 and 100.00 at
        // position 1, each with its own icon.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("+5.0", rowText(list, 0, R.id.money_text_id));
        assertEquals(R.mipmap.bills_cos, icon(bills, 0));
        assertEquals("+100.0", rowText(list, 1, R.id.money_text_id));
        assertEquals(R.mipmap.bills_money, icon(bills, 1));

        // Two more amounts are added while the screen is open. They appear only after the
        // pull-to-refresh, which brings the count to 4 with +3.0 first.
        backend.wallet().unfreeze(MOBILE, "60.00", "3.00");
        ((PtrView) bills.findViewById(R.id.ref_id)).autoRefresh();
        waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("+3.0", rowText(list, 0, R.id.money_text_id));
    }

    @Test
    public void accountPickerSetsDefaultAndOffersAdding() {
        // The main screen's decor view is kept so that openWallet can run after the accounts are
        // bound.
        View root = login(MOBILE, "secret1").getWindow().getDecorView();
        bindAlipay("张三", "a@example.com");
        bindAlipay("张三", "b@example.com");
        openWallet(root);
        // The first account bound becomes the backend's default.
        assertEquals("a@example.com", backend.wallet().defaultAccount(MOBILE));
        click(wallet, R.id.withdraw_relat_id);
        WithdrawActivity withdraw = startFor(wallet, 3);
        waitUntil(() -> "a@example.com".equals(text(withdraw, R.id.AccountType_text_id)));

        click(withdraw, R.id.withdraw_type_id);
        // The picker is a dialog fragment that the withdrawal screen adds under the tag "android".
        BottomFragmentDialog picker = (BottomFragmentDialog) withdraw.getSupportFragmentManager().findFragmentByTag("android");
        ListView accounts = picker.getDialog().findViewById(R.id.paylist_lv_id);
        waitUntil(() -> accounts.getAdapter().getCount() == 2);
        int b = "b@example.com".equals(((AcctListModel.DataBean) accounts.getAdapter().getItem(0)).getAccount()) ? 0 : 1;
        // performItemClick with a null view still fires the list's item listener for that position
        // and id.
        accounts.performItemClick(null, b, b);
        // Picking an account makes it the backend's default and dismisses the picker.
        waitUntil(() -> "b@example.com".equals(backend.wallet().defaultAccount(MOBILE)));
        waitUntil(() -> !picker.isAdded());
        // The screen and so the withdrawal move to the picked account.
        waitUntil(() -> "b@example.com".equals(text(withdraw, R.id.AccountType_text_id)));

        click(withdraw, R.id.withdraw_type_id);
        BottomFragmentDialog again = (BottomFragmentDialog) withdraw.getSupportFragmentManager().findFragmentByTag("android");
        // WeChat in the picker only shows a toast.
        again.getDialog().findViewById(R.id.wechat_nub_id).performClick();
        waitUntil(() -> "暂不支持微信提现".equals(lastToast()));
        // Alipay in the picker opens the binding screen with request code 2 and the Alipay type
        // extra.
        again.getDialog().findViewById(R.id.ali_paynub_id).performClick();
        SettingWithdrawNubActivity setting = startFor(withdraw, 2);
        assertEquals(SettingWithdrawNubActivity.TYPE_ALIPAY, setting.getIntent().getIntExtra("TYPE", -1));
    }

    @Test
    public void managedAccountIsChangedWithCode() {
        View root = login(MOBILE, "secret1").getWindow().getDecorView();
        bindAlipay("张三", "zhangsan@example.com");
        openWallet(root);
        waitUntil(() -> "管理".equals(text(wallet, R.id.bindali_text_id)));
        click(wallet, R.id.alipay_relat_id);
        // Once an account is bound, the Alipay row opens WithdrawStyleActivity with request code 1
        // instead of the binding screen.
        WithdrawStyleActivity style = startFor(wallet, 1);
        ListView list = style.findViewById(R.id.withdrawstyle_listView_id);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        click(style, R.id.add_img_id);
        // The add button opens the binding screen for Alipay with request code 2.
        assertEquals(SettingWithdrawNubActivity.TYPE_ALIPAY, startFor(style, 2).getIntent().getIntExtra("TYPE", -1));

        list.performItemClick(null, 0, 0);
        // Tapping a row opens the modify screen with request code 1, prefilled with the bound name
        // and account.
        ModifyWithdrawNubActivity modify = startFor(style, 1);
        assertEquals("张三", text(modify, R.id.edit_nameEd_id));
        assertEquals("zhangsan@example.com", text(modify, R.id.edit_alipay_number));
        // The code is requested before the account is edited; the new account is then submitted
        // with the code the backend last recorded.
        click(modify, R.id.coudow_but_id);
        waitUntil(() -> "短信验证码已经发送手机请注意查收!".equals(lastToast()));
        type(modify, R.id.edit_alipay_number, "zs@example.com");
        type(modify, R.id.edit_code_id, backend.users().lastCode(MOBILE));
        click(modify, R.id.but_next_id);
        waitUntil(() -> "修改提现账号成功".equals(lastToast()));
        assertTrue(modify.isFinishing());

        returnTo(style, modify);
        // After the edit, the list still has one row and it holds the new account, so the edit
        // replaced the account instead of adding one.
        waitUntil(() -> list.getAdapter().getCount() == 1 && "zs@example.com".equals(rowText(list, 0, R.id.alias_text_id)));
        style.finish();
        // Finishing the style screen reports -2 as its result code.
        assertEquals(-2, shadowOf(style).getResultCode());
    }

    @Test
    public void weChatBindingReportsWeChatAbsentAndEntryReportsItsFailedCall() {
        login(MOBILE, "secret1");
        // The WeChat variant of the binding screen is opened directly by its ARouter path with
        // TYPE_WECHAT, and that type hides the Alipay section.
        ARouter.getInstance().build("/CybeDex/Page/My/Wallet/SettingWithdrawNubActivity")
                .withInt(SettingWithdrawNubActivity.INTENT_TYPE, SettingWithdrawNubActivity.TYPE_WECHAT).navigation();
        SettingWithdrawNubActivity setting = next();
        assertEquals(View.GONE, setting.findViewById(R.id.layout_alipay).getVisibility());
        type(setting, R.id.edit_nameEd_id, "张三");
        type(setting, R.id.edit_code_id, "123456");
        click(setting, R.id.but_next_id);
        // Submitting the WeChat variant is refused with a toast that WeChat is not installed.
        assertEquals("用户未安装微信", lastToast());

        // WeChat's answer to the auth request, sent the way WeChat sends it, to the app's entry.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "0123456789abcdef";
        resp.state = "wechat_sdk_demo_test_neng";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // MMessageActV2.send delivers the bundle to the target package the way the WeChat SDK
        // does; a true result means it was sent.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + WXEntryActivity.WEIXIN_APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        WXEntryActivity entry = next();
        waitUntil(entry::isFinishing);
        // After this response the entry finishes and shows a toast, and no account becomes the
        // default.
        assertNotNull(lastToast());
        assertNull(backend.wallet().defaultAccount(MOBILE));

        // An authorisation the user cancels closes the entry too.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The same bundle is rewritten with the cancel error code and sent again with the same
        // args.
        resp.toBundle(bundle);
        assertTrue(MMessageActV2.send(app, args));
        // The entry started by the second send must already be finishing.
        assertTrue(((WXEntryActivity) next()).isFinishing());
    }

    /**
     * Opens the wallet through the My tab and its wallet entry, then waits for the screen's
     * requests to be answered. It then checks the shown balance against the backend's stored
     * money; toPlainString keeps the number free of an exponent.
     */
    private void openWallet(View root) {
        clickText(root, "我的");
        clickText(root, "钱包");
        wallet = next();
        waitForAnswers();
        assertEquals("¥ " + backend.users().user(MOBILE).money.toPlainString(), text(wallet, R.id.money_text_id));
    }

    /** Starts what the activity started for a result with this request code; returns it loaded. */
    private <T extends Activity> T startFor(Activity activity, int requestCode) {
        // Takes the next start-for-result recorded on the activity and checks that it carries the
        // expected request code.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Clearing the application's recorded starts keeps a later lookup of the next started
        // activity from finding this intent again.
        shadowOf(app).clearNextStartedActivities();
        T screen = start(started.intent);
        waitForAnswers();
        return screen;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        // ShadowActivity matches the finished screen's own starting intent to the caller's
        // recorded request to recover the request code. It then delivers the finished screen's
        // result code and data to the caller.
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Binds an Alipay account through the app's own withdraw service, as its screens do. */
    private void bindAlipay(String name, String account) {
        // Fetches the service by its ARouter route, then runs send-code and create in that order,
        // waiting for each. The create call uses the code the backend recorded for MOBILE, so this
        // helper works only for that user.
        WithdrawService service = (WithdrawService) ARouter.getInstance()
                .build("/LanmevioDataWithdrawInfoService/Instance").greenChannel().navigation();
        AtomicBoolean sent = new AtomicBoolean();
        service.bindAcctSendCode(name, account, done(sent));
        waitUntil(sent::get);
        AtomicBoolean bound = new AtomicBoolean();
        service.bindAcctCreate(account, 0, "", name, backend.users().lastCode(MOBILE), done(bound));
        waitUntil(bound::get);
    }

    /**
     * Turns a service callback into a flag for waitUntil; a failure throws an AssertionError that
     * carries the service's message instead of leaving the flag unset.
     */
    private static RouteServiceCB<Object> done(AtomicBoolean flag) {
        return new RouteServiceCB<Object>() {
            @Override
            public void onSuccess(Object o) {
                flag.set(true);
            }

            @Override
            public void onFail(int errorCode, String message) {
                throw new AssertionError(message);
            }
        };
    }

    private static String rowText(ListView list, int position, int id) {
        // getView with a null convert view builds a fresh row from the adapter, so a row can be
        // read whether it is on screen or not.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static int icon(BillActivity bills, int position) {
        ListView list = bills.findViewById(R.id.bill_listView_id);
        ImageView icon = list.getAdapter().getView(position, null, list).findViewById(R.id.bill_icon);
        // Robolectric records the resource id a drawable was created from, so the icon is compared
        // by its mipmap id.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
