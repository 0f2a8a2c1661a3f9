/*
 * Puts a password string on the clipboard, then opens an order-number input screen followed by the
 * Alipay app, or shows a paste hint dialog when that app is not installed. The methods are static
 * and keep no state.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jm.zhibei.bottommenupage.Dialogs.CommonDialog;
import com.jy.controller_yghg.Utils.AppUtils;
import com.jy.controller_yghg.Utils.ToastUtils;

public class AliPayStarter {

    /**
     * The copy runs before the install check, so both branches find the password already on the
     * clipboard.
     */
    public static void start(Context mContext, String taskOrderId, String zhiPassword) {
        copy(mContext, zhiPassword);
        if (AppUtils.isAppInstalled(mContext, "com.eg.android.AlipayGphone")) {
            try {
                Intent intent = new Intent(mContext, InputOrderNumberActivity.class);
                intent.putExtra(InputOrderNumberActivity.INTENT_STRING_ORDER_ID, taskOrderId);
                mContext.startActivity(intent);
                // The input screen starts first and Alipay second; any exception from either is
                // only printed, so callers see no failure.
                Intent alipayIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                mContext.startActivity(alipayIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showDialog(mContext);
        }
    }

    private static void copy(Context mContext, String zhiPassword) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager)
                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setText(zhiPassword);
        }
    }

    private static void showDialog(Context mContext) {
        new CommonDialog(mContext).builder()
                .setContentMsg("复制吱口令到支付宝完成支付")
                .setMiddleBtn("复制吱口令", new CommonDialog.OnMiddleListener() {
                    @Override
                    public void onMiddle(View view) {
                        // The button only shows a toast, because start has already copied the
                        // text.
                        ToastUtils.shortToast("已复制吱口令");
                    }
                }).show();
    }

}
