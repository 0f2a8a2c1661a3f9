/*
 * Wraps two account requests: a signed GET for the account list, and a signed POST that binds an
 * account using order numbers. Both are tagged with the calling Activity and answer through the
 * caller's JsonCallback.
 */
package com.jm.zhibei.bottommenupage.http

import android.app.Activity

import com.jm.zhibei.bottommenupage.bean.TaoBaoAccountList
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.NetRequestUtils

object AccountHttpHelper{

    /**
     * Starts from an empty map, so the request carries only what completionSignAndLanguAgeParmas
     * returns for it.
     */
    fun getAccountList(tag: Activity, callback: JsonCallback<TaoBaoAccountList>) {
        val params = HashMap<String, Any>()
        NetRequestUtils.get()
                .url(AccountApi.ACCOUNT_LIST)
                .tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas( params))
                .bulid()
                .execute(callback)
    }

    /**
     * The endpoint comes from the caller through url, so the same parameter set can be posted to
     * whichever URL the caller chooses.
     */
    fun addAccount(tag: Activity,
                   AccountNumber: String,
                   OrderNumber: String,
                   OrderNumber2: String,
    url:String,callback: JsonCallback<CybeDexResponseImp>) {
        val params = HashMap<String, Any>()
        params.put("AccountNumber",AccountNumber)//淘宝账号,绑定名
        params.put("OrderNumber",OrderNumber)//最近一个订单号
        params.put("OrderNumber1",OrderNumber)//最近一个订单号
        params.put("OrderNumber2",OrderNumber2)//倒数第二个订单号
        NetRequestUtils.post()
            .url(url)
            .tag(tag)
            .params(RequestUtils.completionSignAndLanguAgeParmas( params))
            .bulid()
            .execute(callback)
    }



}
