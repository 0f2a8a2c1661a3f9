/*
 * Handles the reply that lists the user's bound Taobao accounts before an order is grabbed. With
 * at least one account it goes on to the activity's apply request. Otherwise it asks the user to
 * bind an account first.
 */
package com.jm.zhibei.bottommenupage.Activity.task

import android.content.Intent

import com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao.AddTaoBaoActivity
import com.jm.zhibei.bottommenupage.Dialogs.CommonDialog
import com.jm.zhibei.bottommenupage.bean.TaoBaoAccountList
import com.jy.controller_yghg.net.Listener.JsonCallback

class TaskProductDetailActivityApplyProductCallback(private val activity: TaskProductDetailActivity) : JsonCallback<TaoBaoAccountList>() {
    override fun onLogicSuccess(t: TaoBaoAccountList?) {
        // A null response throws here, and an empty list counts as having no bound account.
        if (t!!.data.size > 0) {
            activity.doApplyRequest()
        } else {
            // The positive button opens AddTaoBaoActivity, and the negative button is given no
            // listener.
            CommonDialog(activity).builder()
                    .setTitle("未绑定淘宝号，请先绑定淘宝号再抢单")
                    .setPositiveBtn("去绑定", CommonDialog.OnPositiveListener {
                        activity.startActivity(Intent(activity, AddTaoBaoActivity::class.java))
                    })
                    .setNegativeBtn("暂时不用", null).show()
        }
    }
}
