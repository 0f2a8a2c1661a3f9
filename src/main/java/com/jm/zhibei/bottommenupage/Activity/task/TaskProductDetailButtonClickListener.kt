/*
 * Drives the detail screen's main action button by reading its current label and choosing a step
 * for it: apply, enter shop and order details, or request a refund. It keeps no state of its own
 * and reads every view and all data from the activity. The label must match one of the strings
 * exactly, and any other text does nothing.
 */
package com.jm.zhibei.bottommenupage.Activity.task

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.utils.FastRefundUtils
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils
import com.jy.controller_yghg.Utils.InputMethodUtils

class TaskProductDetailButtonClickListener(private val activity: TaskProductDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val btnApply = activity.findViewById<TextView>(R.id.btnApply)
        when (btnApply.text.toString()) {
            "立即抢代购" -> {
                // A stored flag, true by default, decides whether the confirm panel comes first.
                // While the flag is true, a tap only reveals the panel and applyProduct is not
                // called here.
                val isShowConfirmDialog = SharedPreferenceUtils.get(activity, "ACSDF",
                        "sdksldfmhjkj", true) as Boolean
                if (isShowConfirmDialog) {
                    val layout = activity.findViewById<LinearLayout>(R.id.layout_confirm_dialog)
                    layout.visibility = View.VISIBLE
                    return
                }
                activity.applyProduct()
            }
            "验证店铺", "填写订单号" -> {
                // The input panel's UI is set up before the panel is shown and enabled, and then
                // the keyboard opens on the shop name field.
                activity.setInputOrderLayoutUi()
                val inputOrderLayout = activity.findViewById<LinearLayout>(R.id.layout_input_order)
                inputOrderLayout.visibility = View.VISIBLE
                inputOrderLayout.isEnabled = true
                InputMethodUtils.show(activity, activity.findViewById<EditText>(R.id.et_shop_name))
            }
            "返款" -> {
                // Throws if the detail has not loaded yet. When the refund action finishes, its
                // callback reloads the product detail.
                val bean = activity.taskProductDetail!!
                FastRefundUtils.doAction(activity, bean.orderId, bean.orderLastTaobaoCheckOrderTime, bean.isAppraisalExistGetTask
                        , bean.appraisalState) { activity.getProductDetailInfo() }
            }
            else -> {}
        }
    }
}
