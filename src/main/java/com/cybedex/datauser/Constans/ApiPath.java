/*
 * Collects endpoint strings for registration, token, login and password-reset requests.
 */
package com.cybedex.datauser.Constans;

import com.jy.controller_yghg.Constants.NetConstants;

public class ApiPath {

    /**
     * The first four constants join NetConstants.getHost() once, when this class is initialised,
     * so a host change made later does not reach them.
     */
    public final static String API_USER_GET_TOKEN= NetConstants.getHost() + "/register/mobile/user/get/token/v1000";// 注册发信息给手机获得token
    public static final String API_USER_SEND_CODE = NetConstants.getHost() + "/account/register/send/code";//按邮箱或者手机账号+区域+语言 发送验证码
    public static final String API_USER_RES_FINSH = NetConstants.getHost() + "/account/register/check/code";//手机/邮箱接收验证码-token检验
    public static final String API_USER_RES_REGISTER = NetConstants.getHost() + "/account/register";//手机注册

    /**
     * Unlike the four above, these paths carry no host; callers must supply it.
     */
    public static final String API_USER_LOGIN="/account/login";
    //找回密码
    public static final String API_USER_SENDCODE="/account/reset/password/send/code";
    public static final String API_USER_CHECKMSMCODE="/account/reset/password/check/code";
    public static final String API_USER_RESETPSW="/account/reset/password";
    public static final String API_USER_NEW_PSW = "/user/change/password/reset/v1000";
    public static final String API_USER_CHECK_OLD_PSW = "/user/change/password/check/v1000";
}
