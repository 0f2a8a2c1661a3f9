/*
 * Starts an Alipay payment on a new thread from a prepared order string, parses the returned
 * result into AliPayResult and reacts to its status code. Every outcome shows a long toast, and
 * the caller's callback runs only on success. That callback therefore runs on the worker thread,
 * not on the caller's thread.
 */
package com.jm.zhibei.bottommenupage.utils

import android.app.Activity
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.jm.zhibei.bottommenupage.bean.AliPayResult
import com.jy.controller_yghg.Utils.ToastUtils

object AlipayUtils {
    fun pay(
        activity: Activity,
        alipayParams: String,
        callback: () -> Unit
    ) {
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.pay(alipayParams, true)

            val payResult = AliPayResult(result)
            val resultStatus = payResult.resultStatus
            // Only status 9000 leads to the callback. Statuses 8000, 6002, 4000 and 6001 each get
            // their own toast, and any other status, including null, falls through to the last
            // branch.
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功
                ToastUtils.longToast("支付成功")
                callback()

            } else {
                if (TextUtils.equals(
                        resultStatus,
                        "8000"
                    )
                ) {
                    ToastUtils.longToast("支付结果确认中")
                } else if (TextUtils.equals(
                        resultStatus,
                        "6002"
                    )
                ) {
                    ToastUtils.longToast("网络连接出错")
                } else if (TextUtils.equals(
                        resultStatus,
                        "4000"
                    )
                ) {
                    ToastUtils.longToast("订单支付失败")
                } else if (TextUtils.equals(
                        resultStatus,
                        "6001"
                    )
                ) {
                    ToastUtils.longToast("取消支付")
                } else {
                    ToastUtils.longToast("未知错误")
                }
            }
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }
}
