/*
 * Sends the two invitation-list POST requests through one NetRequestUtils builder chain: set the
 * endpoint, tag the request with the calling Activity, run the body map through
 * RequestUtils.completionSignAndLanguAgeParmas to add its signing and language fields, then bulid
 * and execute. Neither method returns a value; the parsed result arrives only through the caller's
 * JsonCallback.
 */
package com.jm.zhibei.bottommenupage.http

import android.app.Activity

import com.jm.zhibei.bottommenupage.bean.InvitationUserList
import com.jm.zhibei.bottommenupage.bean.InvitationUserOrderList
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.NetRequestUtils
import com.lingqumall.app.http.api.UserProductApi

import java.util.HashMap

object InvitationHttpHelper {
    fun getInvitationUserList(tag: Activity, jsonCallback: JsonCallback<InvitationUserList>) {
        NetRequestUtils.post().url(UserProductApi.API_INVITATION_USER_LIST).tag(tag!!)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    // Always asks for page 1 with a page size of 999, so the whole list comes back
                    // in one request; any entries beyond 999 are never requested.
                    this["pageIndex"] = 1
                    this["pageSize"] = 999
                }))
                .bulid()
                .execute(jsonCallback)
    }
    fun getInvitationUserOrderList(tag: Activity, inviteUserId: Int, jsonCallback: JsonCallback<InvitationUserOrderList>) {
        NetRequestUtils.post().url(UserProductApi.API_INVITATION_USER_ORDER_LIST).tag(tag!!)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    // Scopes the order list to one invited user, identified by the id the caller
                    // passes in.
                    this["inviteUserId"] = inviteUserId
                }))
                .bulid()
                .execute(jsonCallback)
    }
}
