/*
 * Sends the authenticated requests for changing the mobile number: send a code, check a code, then
 * bind the new number. Unlike the other helpers here, each request adds an Authorization header
 * taken from LoginInfoManager's loginSign for the application instance. That value is read at call
 * time, so the header reflects the login state at that moment. The body is then signed through
 * completionSignAndLanguAgeParmas, and the result arrives only via the callback.
 */
package com.jm.zhibei.bottommenupage.http

import android.app.Activity

import com.jy.controller_yghg.Application.CybeDexApplication
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.data.LoginInfoManager
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.NetRequestUtils

import java.util.HashMap

object UserInfoHttpHelper {

    /**
     * Takes the endpoint as an argument, so the same one-field body can go to any send-code URL,
     * such as the ones in UserInfoApi.
     */
    fun sendCode(tag: Activity, url: String, mobile: String, callback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post()
                .url(url)
                .tag(tag)
                .header("Authorization", LoginInfoManager.instance(CybeDexApplication.instance).loginSign)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["Mobile"] = mobile
                }))
                .bulid().execute(callback)
    }

    /**
     * Always posts to API_MODIFY_MOBILE_CHECK_CODE. The key code is lowercase while Mobile is
     * capitalized; keys are sent exactly as written.
     */
    fun checkCode(tag: Activity, mobile: String, code: String, callback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post()
                .url(UserInfoApi.API_MODIFY_MOBILE_CHECK_CODE)
                .tag(tag)
                .header("Authorization", LoginInfoManager.instance(CybeDexApplication.instance).loginSign)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["Mobile"] = mobile
                    this["code"] = code
                }))
                .bulid().execute(callback)
    }

    /**
     * Sends both verification codes with the new number in one request. The argument names OldCode
     * and NewCode are used unchanged as the request keys.
     */
    fun bindMobile(tag: Activity, mobile: String, OldCode: String, NewCode: String, callback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post()
                .url(UserInfoApi.API_MODIFY_MOBILE_BIND)
                .tag(tag)
                .header("Authorization", LoginInfoManager.instance(CybeDexApplication.instance).loginSign)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["Mobile"] = mobile
                    this["OldCode"] = OldCode
                    this["NewCode"] = NewCode
                }))
                .bulid().execute(callback)
    }
}
