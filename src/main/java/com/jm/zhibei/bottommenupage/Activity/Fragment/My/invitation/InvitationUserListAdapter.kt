/*
 * Binds invited users to rows showing each user's name and reward-settlement state. Tapping a row
 * opens InvitationUserCenterActivity for that user through its start(). ViewHolder finds its views
 * once, so convert only sets values on them.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.invitation

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.InvitationUserList

class InvitationUserListAdapter(private var context: Context, data: ArrayList<InvitationUserList.DataBean.UsersBean>):
        BaseQuickAdapter<InvitationUserList.DataBean.UsersBean, InvitationUserListAdapter.ViewHolder>(R.layout.view_invitation_user_list, data) {

    override fun convert(holder: ViewHolder?, item: InvitationUserList.DataBean.UsersBean?) {
        holder!!.tvUserName.text = item!!.userName
        // Rows are recycled, so both branches set text and colour, and a reused row never keeps
        // the previous user's colour.
        if (item.isEnd) {
            holder.tvState.text = "好友奖励已结算"
            holder.tvState.setTextColor(Color.parseColor("#f29d13"))
        } else {
            holder.tvState.text = "好友奖励未结算"
            holder.tvState.setTextColor(Color.parseColor("#B7B7B7"))
        }

        // The listener is replaced on every bind, so a recycled row opens the user it currently
        // shows, using the context given to the adapter.
        holder.item.setOnClickListener { InvitationUserCenterActivity.start(context, item) }
    }



    class ViewHolder(view: View): BaseViewHolder(view) {
        var tvUserName: TextView
        var tvState: TextView
        var item: LinearLayout

        init {
            tvUserName = view.findViewById(R.id.tvUserName) as TextView
            tvState = view.findViewById(R.id.tvState) as TextView
            item = view.findViewById(R.id.item) as LinearLayout
        }
    }
}
