/*
 * Sends the PLUS membership requests: read the configuration, pay from balance, and request Alipay
 * payment parameters. Each call posts to a PlusApi URL, tags the request with the Activity, passes
 * its parameter map through completionSignAndLanguAgeParmas and delivers the parsed response only
 * through the given callback.
 */
package com.jm.zhibei.bottommenupage.http

import android.app.Activity

import com.jm.zhibei.bottommenupage.bean.AlipayParams
import com.jm.zhibei.bottommenupage.bean.PlusConfig
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.NetRequestUtils

import java.util.HashMap

object PlusHttpHelper {
    fun getConfig(tag: Activity, callback: JsonCallback<PlusConfig>) {
        NetRequestUtils.post()
                .url(PlusApi.CONFIG_API)
                .tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>()))
                .bulid().execute(callback)
    }
    fun payByBalance(tag: Activity, plusNum: Int, callback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post()
                .url(PlusApi.PAY_BY_BALANCE)
                .tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    // plusNum is sent unchanged under the key PlusNum; no range check is done
                    // here.
                    this["PlusNum"] = plusNum
                }))
                .bulid().execute(callback)
    }
    fun alipayParams(tag: Activity, price: Double, plusNum: Int, callback: JsonCallback<AlipayParams>) {
        NetRequestUtils.post()
                .url(PlusApi.ALIPAY_PARAMS)
                .tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    // Title is fixed, while Content embeds the period count; for example, plusNum
                    // 3 gives Content "PLUS会员-3期会员".
                    this["Title"] = "帮支付-PLUS会员"
                    this["Content"] = "PLUS会员-${plusNum}期会员"
                    // Money and PayMoney both get the same price, so the request states no
                    // difference between the listed amount and the amount paid.
                    this["Money"] = price
                    this["PayMoney"] = price
                    // PayType is sent as the string "1", not as a number.
                    this["PayType"] = "1"
                    this["UserPlusNum"] = plusNum
                }))
                .bulid().execute(callback)
    }
}
