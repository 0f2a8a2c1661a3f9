/*
 * Uploads the user's address through three chained requests. A signed POST fetches a list of
 * address-config URLs, a plain GET to the first of them returns a string, and that string is
 * posted as the City field. Each step starts inside the previous step's success callback, so the
 * order is fixed and only the last reply reaches the caller's callback.
 */
package com.jm.zhibei.bottommenupage.http

import android.app.Activity

import com.jm.zhibei.bottommenupage.bean.AddressUrlConfig
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.data.LoginInfoManager
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.NetRequestUtils
import com.jm.zhibei.bottommenupage.http.API_java as API
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback

import okhttp3.Call
import okhttp3.Response

object ConfigHttp {

    fun setUserAddress(tag: Activity, jsonCallback: JsonCallback<CybeDexResponseImp>) {
        var loginInfo = LoginInfoManager.instance(tag);//获取唯一实例对象

        // When the user is not logged in, nothing is sent and jsonCallback is never called.
        if (loginInfo.isLogin) {
            getAddressConfigUrl(tag, object : JsonCallback<AddressUrlConfig>() {
                override fun onLogicSuccess(t: AddressUrlConfig?) {
                    // Only the first URL is used; a null result or an empty data list throws here
                    // instead of reaching the caller.
                    var url = t!!.data[0]
                    getAddress(tag, url, object : StringCallback() {
                        override fun onSuccess(s: String?, call: Call?, response: Response?) {
                            getUserAddress(tag, s!!, jsonCallback)
                        }
                    })
                }

            })

        }
    }



    /**
     * Unlike the other requests, this sends no signed parameters and hands the raw response body
     * to the StringCallback.
     */
    internal fun getAddress(tag: Activity, url: String, jsonCallback: StringCallback) {
        OkGo
            .get<String>(url)
            .tag(tag)
            .execute(jsonCallback)
    }

    /**
     * 获取地址配置链接
     */
    private fun getAddressConfigUrl(tag: Activity,jsonCallback: JsonCallback<AddressUrlConfig>) {
        val params = HashMap<String, Any>()
        NetRequestUtils.post()
            .url(API.ADDRESS_CONFIG_URL)
            .tag(tag)
            .params(RequestUtils.completionSignAndLanguAgeParmas( params))
            .bulid()
            .execute(jsonCallback)
    }

    /**
     * 上传用户地址
     */
    internal fun getUserAddress(
        tag: Activity,
        address: String,
        jsonCallback: JsonCallback<CybeDexResponseImp>
    ) {
        val params = java.util.HashMap<String, Any>()
        params.put("City", address)
        NetRequestUtils.post()
            .url(API.SET_USER_ADDRESS)
            .tag(tag)
            .params(RequestUtils.completionSignAndLanguAgeParmas(params))
            .bulid()
            .execute(jsonCallback)
    }

}
