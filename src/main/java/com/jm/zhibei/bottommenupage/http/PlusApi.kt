/*
 * Holds the full URLs for the PLUS membership endpoints, each made by appending a fixed path to
 * NetConstants.getHost() once, when the object is first accessed.
 */
package com.jm.zhibei.bottommenupage.http

import com.jy.controller_yghg.Constants.NetConstants

object PlusApi {
    /**
     * 获取配置
     */
    val CONFIG_API = NetConstants.getHost() + "/find/user/plus/recharge/v1000"
    /**
     * 余额支付
     */
    val PAY_BY_BALANCE = NetConstants.getHost() + "/user/plus/recharge/v1000"
    /**
     * 获取支付宝支付参数
     */
    val ALIPAY_PARAMS = NetConstants.getHost() + "/alipay/pay/v1000"
}
