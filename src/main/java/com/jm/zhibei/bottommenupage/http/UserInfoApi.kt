/*
 * Collects the full URLs for account endpoints: the password-reset code and each step of changing
 * the mobile number. Each URL is a fixed path prefixed with NetConstants.getHost(), computed once
 * when the object is first accessed.
 */
package com.jm.zhibei.bottommenupage.http

import com.jy.controller_yghg.Constants.NetConstants

object UserInfoApi {
    /**
     * Readable from anywhere, but the private setter means only code inside this object can
     * reassign it.
     */
    var url = "http://172.17.17.244:6800"
        private set
    /**
     * 修改密码发送验证码
     */
    val API_MODIFY_PASSWODR_SEND_CODE = NetConstants.getHost() + "/account/reset/password/send/code"
    val API_MODIFY_OLD_MOBILE_SEND_CODE = NetConstants.getHost() + "/user/modify/old/mobile/sendcode"
    val API_MODIFY_MOBILE_SEND_CODE = NetConstants.getHost() + "/user/modify/mobile/sendcode"
    val API_MODIFY_MOBILE_CHECK_CODE = NetConstants.getHost() + "/user/modify/old/mobile/checked"
    val API_MODIFY_MOBILE_BIND = NetConstants.getHost() + "/user/modify/mobile"
}
