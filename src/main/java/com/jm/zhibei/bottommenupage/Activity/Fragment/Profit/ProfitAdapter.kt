/*
 * Shows one row per profit account: the account's mobile, a status cell and a count of purchases
 * made for it. The status cell depends on state: 0 shows stateText in grey, 1 shows money in the
 * primary color, and any other state sets neither text nor color.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Profit

import android.content.Context
import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.ProfitAccounts

class ProfitAdapter(context: Context, data: ArrayList<ProfitAccounts.DataBean>) :
    BaseQuickAdapter<ProfitAccounts.DataBean, BaseViewHolder>(R.layout.layout_item_profit, data) {

    /**
     * Kept so convert can look up colorPrimary from resources.
     */
    var context: Context? = null

    init {
        this.context = context
    }

    /**
     * Both helper and item are asserted non-null, so a null row throws here.
     */
    override fun convert(helper: BaseViewHolder?, item: ProfitAccounts.DataBean?) {
        helper!!.setText(R.id.tvUserName, item!!.mobile)
        if (item.state == 0) {
            helper.setTextColor(R.id.tvStatus, Color.parseColor("#7c7c7c"))
            helper.setText(R.id.tvStatus, item.stateText)
        } else if (item.state == 1) {
            helper.setTextColor(R.id.tvStatus, context!!.resources.getColor(R.color.colorPrimary))
            helper.setText(R.id.tvStatus, item.money.toString())
        }
        helper.setText(R.id.tvProfitCount, "已代购" + item.accumulatedIncomeNum.toString() + "笔")
    }
}
