/*
 * Implements WithdrawService as a service registered under an ARouter path. It passes each
 * withdrawal, account-binding, account-modification, default-account, account-list and WeChat call
 * to a helper, then relays the helper's answer to the caller's RouteServiceCB. init builds all ten
 * helpers with this object as their callback, so it must run before any request method. Each
 * request method stores the caller's callback in a field kept for that operation, then starts the
 * helper call. The matching response method later reads that field and calls onSuccess or onFail.
 * Both WeChat methods share one helper but keep separate callback fields.
 */
package com.lanmevio.data.withdraw;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanmevio.data.withdraw.Api.AcctList.AcctListHelper;
import com.lanmevio.data.withdraw.Api.BindAccount.BindAcctCreateHelper;
import com.lanmevio.data.withdraw.Api.BindAccount.BindAcctSCodeHelper;
import com.lanmevio.data.withdraw.Api.GetDefaultWitdraw.GetwithdrawHelper;
import com.lanmevio.data.withdraw.Api.ModifyAccount.ModifyAcctSCodeHelper;
import com.lanmevio.data.withdraw.Api.ModifyAccount.ModifyAcctSaveHelper;
import com.lanmevio.data.withdraw.Api.SettingDefaultWithdraw.SettingwithdrawAcctHelper;
import com.lanmevio.data.withdraw.Api.WechatGet.WeChatHelper;
import com.lanmevio.data.withdraw.Api.WithdrawApply.WithdrawAPHelper;
import com.lanmevio.data.withdraw.Api.WithdrawCK.WithdrawCKHelper;
import com.jy.controller_yghg.Model.AcctListModel;
import com.jy.controller_yghg.Model.DefaultAcctData;
import com.jy.controller_yghg.Model.WechatRespModel;
import com.jy.controller_yghg.Model.WechatUserInfoModel;
import com.jy.controller_yghg.Model.WitchdrawApDataModel;
import com.jy.controller_yghg.Model.WitchdrawckDataModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.WithdrawService;

/**
 * The route path lets ARouter find and create this implementation by path instead of by class
 * reference.
 */
@Route(path = "/LanmevioDataWithdrawInfoService/Instance")
public class WithdrawInfoService implements WithdrawService
        , WithdrawCKHelper.OnHelperCB
        , WithdrawAPHelper.OnHelperCB
        , BindAcctSCodeHelper.OnHelperCB
        , BindAcctCreateHelper.OnHelperCB
        , ModifyAcctSCodeHelper.OnHelperCB
        , ModifyAcctSaveHelper.OnHelperCB
        , SettingwithdrawAcctHelper.OnHelperCB
        , GetwithdrawHelper.OnHelperCB
        , AcctListHelper.OnHelperCB
        , WeChatHelper.OnHelperCB
{

    /**
     * Created together in init; every request method calls one of these, so none may run before
     * init.
     */
    private WithdrawCKHelper withdrawCKHelper;
    private WithdrawAPHelper withdrawAPHelper;
    private BindAcctSCodeHelper bindAcctHelper;
    private BindAcctCreateHelper bindAcctCreateHelper;
    private ModifyAcctSCodeHelper modifyAcctSCodeHelper;
    private ModifyAcctSaveHelper modifyAcctSaveHelper;
    private SettingwithdrawAcctHelper settingwithdrawAcctHelper;
    private GetwithdrawHelper getwithdrawHelper;
    private AcctListHelper acctListHelper;
    private WeChatHelper weChatHelper;

    /**
     * Each holds the callback from the latest call to its operation; a later call overwrites it,
     * so a response arriving afterwards goes to the newer callback.
     */
    private RouteServiceCB<WitchdrawckDataModel> witchdrawckDataModelRouteServiceCB;
    private RouteServiceCB<WitchdrawApDataModel> wApRouteServiceCB;
    /**
     * Raw-typed callbacks for operations that return no data; their response methods always pass
     * null to onSuccess.
     */
    private RouteServiceCB sendCodeRouteServiceCB;
    private RouteServiceCB createRouteServiceCB;
    private RouteServiceCB modifyRouteServiceCB;
    private RouteServiceCB modifySaveRouteServiceCB;
    private RouteServiceCB setDefaultRouteServiceCB;
    private RouteServiceCB<DefaultAcctData> getDefaultRouteServiceCB;
    private RouteServiceCB<AcctListModel> acctListModelRouteServiceCB;
    private RouteServiceCB<WechatRespModel> wechatRespModelRouteServiceCB;
    private RouteServiceCB<WechatUserInfoModel> wechatUserInfoModelRouteServiceCB;

    @Override
    public void init(Context context) {
        // Each helper receives this service as its OnHelperCB, so its result comes back through
        // one of the response methods below.
        withdrawCKHelper = new WithdrawCKHelper(context, this);
        withdrawAPHelper = new WithdrawAPHelper(context,this);
        bindAcctHelper = new BindAcctSCodeHelper(context,this);
        bindAcctCreateHelper = new BindAcctCreateHelper(context,this);
        modifyAcctSCodeHelper = new ModifyAcctSCodeHelper(context,this);
        modifyAcctSaveHelper = new ModifyAcctSaveHelper(context,this);
        settingwithdrawAcctHelper = new SettingwithdrawAcctHelper(context,this);
        getwithdrawHelper = new GetwithdrawHelper(context,this);
        acctListHelper = new AcctListHelper(context,this);
        weChatHelper = new WeChatHelper(context,this);
    }

    @Override
    public void withdrawCheck(long WithdrawAccountId, String WithdrawAmount, RouteServiceCB<WitchdrawckDataModel> RouteServiceCB) {
        // The callback is stored before the helper starts, so it is already set when
        // onWdrawCkResponse reads it.
        witchdrawckDataModelRouteServiceCB = RouteServiceCB;
        withdrawCKHelper.getWithdrawCk(WithdrawAccountId,WithdrawAmount);
    }

    @Override
    public void withdrawApply(long WithdrawAccountId, String WithdrawAmount, int WithdrawType, RouteServiceCB<WitchdrawApDataModel> RouteServiceCB) {
        wApRouteServiceCB = RouteServiceCB;
        withdrawAPHelper.getWithdrawAp(WithdrawAccountId,WithdrawAmount,WithdrawType);
    }

    @Override
    public void bindAcctSendCode(String userName, String accComp, RouteServiceCB RouteServiceCB) {
        sendCodeRouteServiceCB = RouteServiceCB;
        bindAcctHelper.sendCode(userName,accComp);
    }

    @Override
    public void bindAcctCreate(String AccountNumber, int AccountType, String Alias, String Name, String VCode, RouteServiceCB RouteServiceCB) {
        createRouteServiceCB = RouteServiceCB;
        // Forwards the five arguments unchanged and in the same order.
        bindAcctCreateHelper.BindCreate(AccountNumber,AccountType,Alias,Name,VCode);
    }

    @Override
    public void modifySeCode(RouteServiceCB RouteServiceCB) {
        modifyRouteServiceCB = RouteServiceCB;
        // The send-code request for modification takes no arguments; only the callback is kept.
        modifyAcctSCodeHelper.modifySendCode();
    }

    @Override
    public void modifyAcctSave(long WithdrawAccountId, String AccountNumber, int AccountType, String Alias, String Name, String VCode, RouteServiceCB RouteServiceCB) {
        modifySaveRouteServiceCB = RouteServiceCB;
        modifyAcctSaveHelper.modifyAcctSave(WithdrawAccountId,AccountNumber,AccountType,Alias,Name,VCode);
    }

    @Override
    public void setDefaultAcct(long WithdrawAccountId, RouteServiceCB RouteServiceCB) {
        setDefaultRouteServiceCB = RouteServiceCB;
        settingwithdrawAcctHelper.setdefaultAcct(WithdrawAccountId);
    }

    @Override
    public void getDefaultAcct(RouteServiceCB<DefaultAcctData> RouteServiceCB) {
        getDefaultRouteServiceCB = RouteServiceCB;
        getwithdrawHelper.getdefaultAcct();
    }

    @Override
    public void getAcctList(RouteServiceCB<AcctListModel> RouteServiceCB) {
        acctListModelRouteServiceCB = RouteServiceCB;
        // AcctListHelper.getAcctList cancels any list request still pending, so only the latest
        // call's response reaches this callback.
        acctListHelper.getAcctList();
    }

    @Override
    public void getWechat(String code, String appid, String appsecret, RouteServiceCB<WechatRespModel> cb) {
        wechatRespModelRouteServiceCB = cb;
        // Shares weChatHelper with getWechatInfo, but its answer arrives through onWechatResponse
        // and goes to its own callback field, so the two calls do not overwrite each other's
        // callback.
        weChatHelper.getwechat(code,appid,appsecret);
    }

    @Override
    public void getWechatInfo(String access_token, String openid, RouteServiceCB<WechatUserInfoModel> cb) {
        wechatUserInfoModelRouteServiceCB = cb;
        weChatHelper.getWechatUserInfo(access_token,openid);
    }

    /**
     * Every response method follows this pattern: success forwards the model, and failure calls
     * onFail with code 0 and the helper's message. Callers therefore cannot tell failures apart by
     * code, only by the text.
     */
    @Override
    public void onWdrawCkResponse(boolean isSuccess, WitchdrawckDataModel model, String errorMsg) {
        if (isSuccess){
            witchdrawckDataModelRouteServiceCB.onSuccess(model);
        }else{
            witchdrawckDataModelRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void onWdrawApResponse(boolean isSuccess, WitchdrawApDataModel model, String errorMsg) {
        if (isSuccess){
            wApRouteServiceCB.onSuccess(model);
        }else{
            wApRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void onWdrawSCodeResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess){
            // This operation returns no model, so success is reported with null.
            sendCodeRouteServiceCB.onSuccess(null);
        }else{
            sendCodeRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void onBindCreateResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess){
            createRouteServiceCB.onSuccess(null);
        }else{
            createRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void onWDModifySCodeResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess){
            modifyRouteServiceCB.onSuccess(null);
        }else{
            modifyRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void modifySaveResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess){
            modifySaveRouteServiceCB.onSuccess(null);
        }else{
            modifySaveRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void setdefaultResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess){
            setDefaultRouteServiceCB.onSuccess(null);
        }else{
            setDefaultRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void getdefaultAcctResponse(boolean isSuccess, DefaultAcctData model, String errorMsg) {
        if (isSuccess){
            getDefaultRouteServiceCB.onSuccess(model);
        }else{
            getDefaultRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void getAcctListResponse(boolean isSuccess, AcctListModel model, String errorMsg) {
        if (isSuccess){
            // The model comes from AcctListHelper's JsonCallback; on failure, errorMsg is the
            // getErrorInfo text of the network error.
            acctListModelRouteServiceCB.onSuccess(model);
        }else{
            acctListModelRouteServiceCB.onFail(0,errorMsg);
        }
    }

    /**
     * Answer to getWechat only; the answer to getWechatInfo arrives separately in
     * onWechatInfoResponse.
     */
    @Override
    public void onWechatResponse(boolean isSuccess, WechatRespModel wechatRespModel, String errorMsg) {
        if (isSuccess){
            wechatRespModelRouteServiceCB.onSuccess(wechatRespModel);
        }else{
            wechatRespModelRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void onWechatInfoResponse(boolean isSuccess, WechatUserInfoModel wechaInfo, String errorMsg) {
        if (isSuccess){
            wechatUserInfoModelRouteServiceCB.onSuccess(wechaInfo);
        }else{
            // Failures report code 0 with the helper's message, as in every handler above.
            wechatUserInfoModelRouteServiceCB.onFail(0,errorMsg);
        }
    }
}
