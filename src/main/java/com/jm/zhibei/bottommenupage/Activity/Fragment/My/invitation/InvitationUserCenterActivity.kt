/*
 * Shows one invited user's header and that user's orders. start() packs the user into the intent
 * as a Serializable extra under "inviteUser", and onCreate reads it back. onCreate then fills the
 * header, attaches the adapter to the list field and requests the orders by userId. On success the
 * callback either shows the empty view or refills that same list in place and notifies the
 * adapter.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.invitation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.InvitationUserList
import com.jm.zhibei.bottommenupage.bean.InvitationUserOrderList
import com.jm.zhibei.bottommenupage.http.InvitationHttpHelper
import com.jy.controller_yghg.net.Listener.JsonCallback
import kotlinx.android.synthetic.main.activity_invitation_user_center.*

class InvitationUserCenterActivity : BaseActivity() {

    private var invitationUserOrderListAdapter: InvitationUserOrderListAdapter? = null
    // The adapter is built over this exact list instance, so updates must mutate it rather than
    // assign a new list, or the adapter keeps showing the old one.
    private var invitationUserOrderList: ArrayList<InvitationUserOrderList.DataBean> = ArrayList()
    // Assigned once in onCreate from the intent; initBaseInfo and the order request both read it,
    // so it must be set before either runs.
    private var inviteUser: InvitationUserList.DataBean.UsersBean? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_invitation_user_center
    }

    private fun initAdapter() {
        invitationUserOrderListAdapter = InvitationUserOrderListAdapter(this, invitationUserOrderList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = invitationUserOrderListAdapter
    }

    // isEnd picks both text and colour: true gives the settled text in #f29d13, false gives the
    // unsettled text in #B7B7B7, matching the rows of InvitationUserListAdapter.
    private fun initBaseInfo() {
        tvUserName.text = inviteUser!!.userName
        tvCreatedAt.text = "注册日期：" + inviteUser!!.registerTime
        if (inviteUser!!.isEnd) {
            tvState.text = "好友奖励已结算"
            tvState.setTextColor(Color.parseColor("#f29d13"))
        } else {
            tvState.text = "好友奖励未结算"
            tvState.setTextColor(Color.parseColor("#B7B7B7"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        btnBack.setOnClickListener { finish() }

        // The key must match the one start() writes, and the cast needs the extra to be present
        // and of this type.
        inviteUser = intent.getSerializableExtra("inviteUser") as InvitationUserList.DataBean.UsersBean

        initBaseInfo()
        // The adapter has to exist before the response arrives, because the callback calls
        // notifyDataSetChanged on it.
        initAdapter()

        InvitationHttpHelper.getInvitationUserOrderList(this, inviteUser!!.userId, object : JsonCallback<InvitationUserOrderList>() {
            override fun onLogicSuccess(t: InvitationUserOrderList?) {
                // On empty data only the visibility flips, and the list keeps whatever it held
                // before.
                if (t!!.data.isEmpty()) {
                    tvNoData.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    tvNoData.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // Clearing before addAll makes each response replace the rows instead of
                    // appending to them.
                    invitationUserOrderList.clear()
                    invitationUserOrderList.addAll(t.data)
                    invitationUserOrderListAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }


    companion object {

        /**
         * Wrapping the user in a Bundle under "inviteUser" is what lets onCreate read it with
         * getSerializableExtra.
         */
        fun start(context: Context, inviteUser: InvitationUserList.DataBean.UsersBean) {
            val intent = Intent(context, InvitationUserCenterActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("inviteUser", inviteUser)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
