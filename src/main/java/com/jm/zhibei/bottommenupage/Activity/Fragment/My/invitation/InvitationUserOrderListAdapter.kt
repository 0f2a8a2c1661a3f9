/*
 * Binds each order to a row showing its title, state text and order number, for the list in
 * InvitationUserCenterActivity. ViewHolder looks up its three TextViews once per row view.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.invitation

import android.content.Context
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.InvitationUserOrderList

class InvitationUserOrderListAdapter(private var context: Context, data: ArrayList<InvitationUserOrderList.DataBean>)
    : BaseQuickAdapter<InvitationUserOrderList.DataBean, InvitationUserOrderListAdapter.ViewHolder>(R.layout.view_invitation_user_order_list, data) {

    override fun convert(holder: ViewHolder?, item: InvitationUserOrderList.DataBean?) {
        holder!!.tvTitle.text = item!!.title
        // stateText is shown exactly as received, with no mapping or colour applied here.
        holder.tvState.text = item.stateText
        // The order number gets a label prefix, so an orderNumber of 123 displays as that label
        // followed by 123.
        holder.tvOrderNumber.text = "订单号：" + item.orderNumber
    }



    /**
     * Each id must exist in view_invitation_user_order_list as a TextView, or the cast in init
     * fails when the holder is created.
     */
    class ViewHolder(view: View): BaseViewHolder(view) {
        var tvTitle: TextView
        var tvOrderNumber: TextView
        var tvState: TextView

        init {
            tvTitle = view.findViewById(R.id.tvTitle) as TextView
            tvOrderNumber = view.findViewById(R.id.tvOrderNumber) as TextView
            tvState = view.findViewById(R.id.tvState) as TextView
        }
    }
}
