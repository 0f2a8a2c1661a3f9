/*
 * Relative endpoint paths for the withdraw module. Helpers turn each one into a full address with
 * RequestUtils.generateUrl before sending.
 */
package com.lanmevio.data.withdraw.Constans;

public class ApiPath {
    /**
     * Same value as API_WITHDRAW_SEND_CODE, so both names reach the same endpoint.
     */
    public static final String API_WITHDRAW_ACCOUNT_EDITSENDCODE = "/wallet/account/aplipay/save/code";
    /**
     * Same value as API_WITHDRAW_ACCOUNT_EDIT; create and edit post to one path.
     */
    public static final String API_WITHDRAW_ACCOUNT_CREATE = "/wallet/account/aplipay/save";
    public static final String API_WITHDRAW_ACCOUNT_GET_DEFAULT = "/find/withdraw/account/default/v1000";
    public static final String API_WITHDRAW_ACCOUNT_LIST = "/wallet/account/list";
    public static final String API_WITHDRAW_ACCOUNT_EDIT = "/wallet/account/aplipay/save";
    public static final String API_WITHDRAW_SEND_CODE = "/wallet/account/aplipay/save/code";
    /**
     * Used by SettingwithdrawAcctHelper.
     */
    public static final String API_WITHDRAW_ACCOUNT_SET_DEFAULT = "/wallet/account/setdefault";
    /**
     * Used by WithdrawAPHelper.
     */
    public static final String API_WITHDRAW_APPLY = "/withdraw/apply";
    /**
     * Used by WithdrawCKHelper.
     */
    public static final String API_WITHDRAW_APPLY_CHECK = "/withdraw/apply/check/v1000";
}
