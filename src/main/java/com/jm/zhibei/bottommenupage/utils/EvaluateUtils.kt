/*
 * Controls entry to the screenshot upload page for an order. While waiting time remains, a dialog
 * shows that time in readable form and its button runs the caller's callback. Otherwise
 * EvaluateUploadImageActivity opens with the order id as an extra.
 */
package com.jm.zhibei.bottommenupage.utils

import android.content.Context
import android.content.Intent
import android.view.View
import com.jm.zhibei.bottommenupage.Activity.order.EvaluateUploadImageActivity
import com.jm.zhibei.bottommenupage.Dialogs.CommonDialog
import com.jy.controller_yghg.Utils.TimeSwitch

 object EvaluateUtils {
    /*
     * 还有等待时间则显示提示信息，否则进入上传截图页面
     */
    fun doAction(context : Context, orderId : Long, lastTimeSeconds : Long, callBack : () -> Unit) {
        // Zero or negative remaining seconds count as no wait, so 0 opens the upload page and 90
        // shows the dialog.
        if (lastTimeSeconds > 0) {
            showFastRefundDialog(context, lastTimeSeconds, callBack)
        } else {
            var intent = Intent(context, EvaluateUploadImageActivity::class.java)
            intent.putExtra(EvaluateUploadImageActivity.INTENT_ORDER, orderId)
            context.startActivity(intent)
        }
    }

    fun showFastRefundDialog(context : Context, lastTimeSeconds : Long, callBack : () -> Unit) {
        var timeStr = TimeSwitch.secondToTime(lastTimeSeconds)
        var msg : String = "亲，还需要等待" + timeStr + "，才可操作上传截图！"
        CommonDialog(context).builder()
            .setTitle(msg)
            .setMiddleBtn("知道了", object : CommonDialog.OnMiddleListener {
                override fun onMiddle(view: View?) {
                    callBack.invoke()
                }
            }).show()
    }


}
