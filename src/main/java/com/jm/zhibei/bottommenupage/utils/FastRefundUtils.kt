/*
 * Decides what a refund request does for an order by checking conditions in a fixed order. It
 * either shows a blocking dialog or opens FastRefundActivity with the order id. Each dialog's
 * single button only runs the caller's callback and never opens the refund page. The wait check
 * wins even when an evaluation task would also block the refund.
 */
package com.jm.zhibei.bottommenupage.utils

import android.content.Context
import android.content.Intent
import android.view.View
import com.jm.zhibei.bottommenupage.Activity.order.FastRefundActivity
import com.jm.zhibei.bottommenupage.Dialogs.CommonDialog
import com.jy.controller_yghg.Utils.TimeSwitch

/**
 * describe: 返款的防撞处理
 */
object FastRefundUtils {
    /*
     描述：     防撞处理
              1、如果淘宝checkorder时间 > 0，则显示提示信息；
              2、如果存在评价任务且评价状态不为2，显示提示信息；
              3、否则可以操作返款
     */
    fun doAction(context : Context,
                 orderId : Long,
                 lastTaobaoCheckOrderTime : Long,
                 isAppraisalExistGetTask : Boolean,
                 appraisalState : Int,
                 callBack: () -> Unit) {
        // Branches are tried top to bottom. A wait of 30 seconds shows the wait dialog whatever
        // the evaluation state. With no wait, an existing task in any state other than 2 shows the
        // evaluation dialog, and a task in state 2 opens the refund page. With no task at all, the
        // refund page opens directly.
        when {
            lastTaobaoCheckOrderTime > 0 -> {
                showFastRefundDialog(
                    context,
                    lastTaobaoCheckOrderTime,
                    callBack
                )
            }
            isAppraisalExistGetTask -> {
                if (appraisalState != 2) {
                    showCompleteEvaluateDialog(context, callBack)
                } else {
                    startFastRefundActivity(
                        context,
                        orderId
                    )
                }
            }
            else -> {
                startFastRefundActivity(context, orderId)
            }
        }
    }

    fun showCompleteEvaluateDialog(context : Context, callBack: () -> Unit ) {
        var msg = "亲，请先完成评价任务，才可操作返款！"
        CommonDialog(context).builder()
            .setTitle(msg)
            .setMiddleBtn("知道了", object : CommonDialog.OnMiddleListener {
                override fun onMiddle(v: View?) {
                    callBack()
                }
            })
            .show()
    }

    fun startFastRefundActivity(context : Context, orderId : Long) {
        var intent : Intent = Intent(context, FastRefundActivity::class.java)
        intent.putExtra(FastRefundActivity.INTENT_ORDER, orderId)
        context.startActivity(intent)
    }

    fun showFastRefundDialog(context : Context, lastTimeSeconds : Long, callBack : () -> Unit) {
        val timeStr = TimeSwitch.secondToTime(lastTimeSeconds)
        val msg = "亲，还需要等待${timeStr}，才可操作返款！"

        CommonDialog(context).builder()
            .setTitle(msg)
            .setMiddleBtn("知道了", object : CommonDialog.OnMiddleListener {
                override fun onMiddle(view: View?) {
                    callBack.invoke()
                }
            }).show()
    }
}
