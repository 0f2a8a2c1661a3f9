/*
 * Invitation screen that shows the user's invitation code and invited users, and shares an
 * invitation to WeChat. onCreate creates one ShareDialog, registers this activity as its listener,
 * sets up the list and wires the buttons. onResume fetches the code and users each time the screen
 * comes to the front. Each of the three listener callbacks passes a platform name to share. share
 * builds the message from whatever text tvInvitationCode currently holds, which is only the
 * fetched code after a successful response.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.invitation

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout

import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.wechat.favorite.WechatFavorite
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.InvitationUserList
import com.jm.zhibei.bottommenupage.http.InvitationHttpHelper
import com.jy.controller_yghg.net.Listener.JsonCallback
import kotlinx.android.synthetic.main.activity_invitation.*

/**
 * 邀请好友：展示邀请码和已邀请的用户，并可分享到微信
 */
class InvitationActivity : BaseActivity(), ShareDialog.OnShareListenter {

    // Each dialog choice maps to one ShareSDK platform name. The mapping is friend chat to Wechat,
    // favourites to WechatFavorite and timeline to WechatMoments.
    override fun wechatFriend() {
        share(Wechat.NAME)
    }

    override fun wechatFavorite() {
        share(WechatFavorite.NAME)
    }

    override fun wechatTimeline() {
        share(WechatMoments.NAME)

    }

    var shareDialog: ShareDialog? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_invitation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareDialog = ShareDialog(this)
        // The dialog is created once and reused for every tap of the invitation button. Only the
        // background of its share panel is changed here.
        shareDialog!!.window.findViewById<LinearLayout>(R.id.view_share).setBackgroundResource(android.R.color.transparent)
        shareDialog!!.setOnShareListenter(this@InvitationActivity)
        initAdapter()
        btnInvitation.setOnClickListener {
            shareDialog!!.show()
        }

        btnBack.setOnClickListener {
            finish()
        }
    }

    // This also runs right after onCreate, so the first fetch happens here. Returning to the
    // screen refreshes both the code and the list.
    override fun onResume() {
        super.onResume()
        getInvitationUserList()
    }


    private fun share(platform: String) {
        val oks = OnekeyShare()
        //指定分享的平台
        oks.setPlatform(platform)
        // Turns off single sign-on during authorization, so the client app's login is not used for
        // authorizing.
        oks.disableSSOWhenAuthorize()
        // title标题
        oks.setTitle("帮支付—最简单网赚")
        // 分享图片的网络地址
        oks.setImageUrl("http://share.example/images/logo_s.png")
        // Only the timeline share replaces the short title set above with the invitation sentence.
        // Friend and favourite shares keep the short title and carry the sentence as text.
        if (platform == WechatMoments.NAME) {//分享到微信朋友圈时，标题使用带邀请码的文字
            oks.setTitle("我邀请你一起来（邀请码：${tvInvitationCode.text}），网赚0门槛，外快拿到手软！")
        }
        // text是分享文本
        oks.setText("我邀请你一起来（邀请码：${tvInvitationCode.text}），网赚0门槛，外快拿到手软！")
        // 分享链接
        oks.setUrl("http://share.example")
        // 启动分享GUI
        oks.show(this)
    }


    // The adapter is built over this same list, so it is refilled in place rather than reassigned.
    private var invitationUserList = ArrayList<InvitationUserList.DataBean.UsersBean>()
    private var invitationUserListAdapter: InvitationUserListAdapter? = null

    private fun initAdapter() {
        invitationUserListAdapter =
                InvitationUserListAdapter(this, invitationUserList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = invitationUserListAdapter
    }

    //获取邀请码和已邀请的用户列表
    private fun getInvitationUserList() {
        InvitationHttpHelper.getInvitationUserList(this, object: JsonCallback<InvitationUserList>() {
            override fun onLogicSuccess(t: InvitationUserList?) {
                // The invitation button is enabled here, once a response has arrived.
                btnInvitation.setEnabled(true)
                tvInvitationCode.text = t!!.data.inviteCode
                // With no users, the placeholder is shown and the list hidden. The list contents
                // are not touched in this branch.
                if (t.data.users.isEmpty()){
                    tvNoData.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }else{
                    tvNoData.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // Clear then addAll, so a response with 2 users leaves exactly 2 rows however
                    // many were shown before.
                    invitationUserList.clear()
                    invitationUserList.addAll(t.data.users)
                    invitationUserListAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }
}
