package com.jy.controller_yghg.RouteService;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jy.controller_yghg.Model.AcctListModel;
import com.jy.controller_yghg.Model.DefaultAcctData;
import com.jy.controller_yghg.Model.WechatRespModel;
import com.jy.controller_yghg.Model.WechatUserInfoModel;
import com.jy.controller_yghg.Model.WitchdrawApDataModel;
import com.jy.controller_yghg.Model.WitchdrawckDataModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;

/**
 * Withdrawal and payout-account provider. withdrawCheck and withdrawApply take an account id and
 * an amount string, and each delivers a model that holds amounts as strings. The account calls
 * list accounts, read the default one, bind, modify and set the default, and binding and modifying
 * carry a verification code. getWechat takes a code, an app id and a secret; getWechatInfo takes a
 * token and an openId. All results arrive through callbacks.
 */
public interface WithdrawService extends IProvider {
    void withdrawCheck(long acctId,String money, RouteServiceCB<WitchdrawckDataModel> callBack);

    /**
     * Unlike withdrawCheck, this also takes an accountType.
     */
    void withdrawApply(long acctId,String money,int accountType, RouteServiceCB<WitchdrawApDataModel> callBack);

    void getAcctList(RouteServiceCB<AcctListModel> callBack);

    void getDefaultAcct(RouteServiceCB<DefaultAcctData> callBack);

    void modifySeCode( RouteServiceCB callBack);

    void bindAcctSendCode(String name,String accountNumber, RouteServiceCB callBack);

    void bindAcctCreate(String accountNumber,int accountType,String openId,String name,String vCode, RouteServiceCB callBack);

    /**
     * Takes the same fields as bindAcctCreate plus the acctId of the account to change.
     */
    void modifyAcctSave(long acctId,String accountNumber,int accountType,String openId,String name,String vCode, RouteServiceCB callBack);

    void setDefaultAcct(long id, RouteServiceCB callBack);

    void getWechat(String code,String appId,String appSecret, RouteServiceCB<WechatRespModel> callBack);

    void getWechatInfo(String token,String openId, RouteServiceCB<WechatUserInfoModel> callBack);
}
