package com.jm.zhibei.bottommenupage.http;

import com.jy.controller_yghg.Constants.NetConstants;

public class API_java {
    public static String LOGIN_SEND_CODE = NetConstants.getHost() + "/account/login/setcode/v1000";
    public static String LOGIN_CHECK_CODE = NetConstants.getHost() + "/account/login/submit/v1000";
    public static String PROFIT_ACCOUNT_LIST = NetConstants.getHost() + "/find/taobao/account/list/v1000";
    public static String FETCH_TAOBAO_ACCOUNT = NetConstants.getHost() + "/taobao/acccount/get/mobile/v1002";
    public static String CLAIM_TAOBAO_ACCOUNT = NetConstants.getHost() + "/taobao/acccount/set/mobile/v1000";
    public static String TAOBAO_CODE = NetConstants.getHost() + "/taobao/acccount/get/code/v1000";
    public static String TAOBAO_LOGINCODE = NetConstants.getHost() + "/taobao/acccount/password/get/code/v1001";
    public static String SET_TAOBAO_LOGINPASSWORD = NetConstants.getHost() + "/taobao/acccount/set/password/v1001";
    public static String SET_TAOBAO_SUBMIT = NetConstants.getHost() + "/taobao/acccount/submit/v1001";
    public static String ALIPAY_CODE = NetConstants.getHost() + "/taobao/acccount/get/alipay/code/v1000";
    public static String COMMIT_CLAIM = NetConstants.getHost() + "/taobao/acccount/submit/v1000";
    public static String URL_AUTH_HELP = "http://www.support.example/help.html";

    public static String PROFIT_RULE_CONFIG = NetConstants.getHost() + "/find/config";
    //获取账单列表
    public static String ORDER_LIST = NetConstants.getHost() + "/finance/money/list/v1000";

    //获取消息列表
    public static String IM_LIST_MESSAGE = NetConstants.getHost() + "/room/answer/list/v1000";
    //发送消息
    public static String CHATTING_SEND_MESSAGE = NetConstants.getHost() + "/chat/answer/create/v1000";

    //获取未读消息
    public static String UNREAD_MESSAGE_COUNT = NetConstants.getHost() + "/find/message/notread/v1000";

    //获取发现的系统通知
    public static String FIND_NOTIF_LIST = NetConstants.getHost() + "/find/notify/list/v1000";
    //发送消息
    public static String IM_SEND_MESSAGE = NetConstants.getHost() + "/room/answer/v1000";

    //留言板图片上传
    public static String IM_UPLOAD_IMAGE = NetConstants.getHost() + "/room/answer/upload/image/v1000";

    /**
     * These two carry no host: callers pass them through RequestUtils.generateUrl.
     */
    //当前用户信息
    public static String LOGIN_USER_INFO = "/user/info";
    //提现中的记录
    public static String WITHDRAW_LIST = "/withdraw/list";

    //地址配置链接
    public static String ADDRESS_CONFIG_URL = NetConstants.getHost() + "/find/address/config/v1000";
    //上传用户地址
    public static String SET_USER_ADDRESS = NetConstants.getHost() + "/user/set/address/v1000";
}
