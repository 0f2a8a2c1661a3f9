/*
 * Binds each withdrawal record to one item_withdraw_list row, showing its title, creation time and
 * amount.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.WithdrawListData

class WithdrawListAdapter(
    context: Context,
    data: ArrayList<WithdrawListData.DataBean>
) : BaseQuickAdapter<WithdrawListData.DataBean, BaseViewHolder>(
    R.layout.item_withdraw_list, data
) {
    var context: Context? = context

    override fun convert(
        helper: BaseViewHolder?, item: WithdrawListData.DataBean?
    ) {
        helper!!.setText(R.id.description_text_id, item!!.title)
        helper.setText(R.id.time_text_id, item.created)
        // The amount is joined as text after a minus sign, so a money value of 50 is displayed as
        // "-50".
        helper.setText(R.id.money_text_id, "-"+item.money)
    }
}
