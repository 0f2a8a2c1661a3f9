/*
 * Serves every user-account request behind UserService and is registered under an ARouter path.
 * init creates one helper per operation and hands each one this object as its callback. Each
 * request method saves the caller's RouteServiceCB in a field kept for that operation, then starts
 * the helper. When the helper answers, the matching response method passes the result to that
 * saved callback, so the requests and their replies are linked only through these fields.
 */
package com.cybedex.datauser;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybedex.datauser.Api.GetBackPsw.CheckCodeHelper;
import com.cybedex.datauser.Api.GetBackPsw.GetBackPswHelper;
import com.cybedex.datauser.Api.GetBackPsw.ResetPswHelper;
import com.cybedex.datauser.Api.Login.LoginHelper;
import com.cybedex.datauser.Api.ModifyPsw.ModifyPswHelper;
import com.cybedex.datauser.Api.ModifyPsw.SaveNewPswHelper;
import com.cybedex.datauser.Api.Regsit.RegsitHelper;
import com.cybedex.datauser.Api.SMS.SMSHelper;
import com.cybedex.datauser.Api.Token.TokenHelper;
import com.cybedex.datauser.Api.UserInfo.UserInfoHelper;
import com.jy.controller_yghg.Model.SignModel;
import com.jy.controller_yghg.Model.Token;
import com.jy.controller_yghg.Model.UserInfoData;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.UserService;

/**
 * 用户模块服务聚合类 其他模块会通过ROUTE的API获取该接口实现类提供调用
 */

@Route(path = "/CybeDexUserService/Instance")
public class CybeDexUserService implements UserService, SMSHelper.OnHelperCB, TokenHelper.OnHelperCB,
        RegsitHelper.OnHelperCB, LoginHelper.OnHelperCB, GetBackPswHelper.OnHelperCB, CheckCodeHelper.OnHelperCB
        , ResetPswHelper.OnHelperCB, UserInfoHelper.OnHelperCB,ModifyPswHelper.OnHelperCB,SaveNewPswHelper.OnHelperCB {
    /**
     * Each helper is paired with a field holding the caller's callback for that operation; a new
     * call overwrites it, so only the latest caller of an operation is told the outcome.
     */
    private SMSHelper smsHelper;
    private RouteServiceCB routeServiceCB;
    private TokenHelper tokenHelper;
    private RouteServiceCB<Token> tokenServiceCB;
    private RegsitHelper regsitHelper;
    private RouteServiceCB regsitRouteServiceCB;
    private LoginHelper loginHelper;
    private RouteServiceCB<SignModel> loginServiceCB;
    private GetBackPswHelper getBackPswHelper;
    private RouteServiceCB resetPswServiceCB;
    private CheckCodeHelper checkCodeHelper;
    private RouteServiceCB checkCodeServiceCB;

    private ResetPswHelper resetPswHelper;
    private RouteServiceCB resetNewPswServiceCB;

    private UserInfoHelper userInfoHelper;
    private RouteServiceCB<UserInfoData> userInforouteServiceCB;

    private ModifyPswHelper modifyPswHelper;
    private RouteServiceCB modifyPswRouteServiceCB;

    private SaveNewPswHelper saveNewPswHelper;
    private RouteServiceCB saveModifynewPswRouteServiceCB;



    /**
     * Must run before any request method: until it does, every helper field is null and the
     * request methods have no helper to call.
     */
    @Override
    public void init(Context context) {
        smsHelper = new SMSHelper(context, this);
        tokenHelper = new TokenHelper(context, this);
        regsitHelper = new RegsitHelper(context, this);
        loginHelper = new LoginHelper(context, this);
        getBackPswHelper = new GetBackPswHelper(context, this);
        checkCodeHelper = new CheckCodeHelper(context, this);
        resetPswHelper = new ResetPswHelper(context, this);
        userInfoHelper=new UserInfoHelper(context,this);
        modifyPswHelper = new ModifyPswHelper(context,this);
        saveNewPswHelper = new SaveNewPswHelper(context,this);
    }

    /**
     * Every request method stores the callback before starting the helper, so the field is already
     * set when the response handler reads it.
     */
    @Override
    public void getSmsCode(String phone, RouteServiceCB cb) {
        this.routeServiceCB = cb;
        smsHelper.getSMSCode(phone);
    }

    @Override
    public void regist(String mobile, String msmCode, RouteServiceCB cb) {
        this.regsitRouteServiceCB = cb;
        regsitHelper.regist(mobile, msmCode);
    }

    /**
     * regist and register share regsitRouteServiceCB and one onRegsitResponse, so whichever was
     * called last gets the reply.
     */
    @Override
    public void register(String mobile, String pwd, String msmCode, RouteServiceCB cb) {
        this.regsitRouteServiceCB = cb;
        regsitHelper.register(mobile, pwd, msmCode);
    }

    @Override
    public void login(String phone, String pws, RouteServiceCB<SignModel> cb) {
        this.loginServiceCB = cb;
        loginHelper.login(phone, pws);
    }

    /**
     * The reset flow's three steps keep separate callbacks: this one for sending the code, then
     * checkCodeServiceCB and resetNewPswServiceCB for checking it and setting the new password.
     */
    @Override
    public void getResetPswMSMCode(String phoneNub, RouteServiceCB cb) {
        this.resetPswServiceCB = cb;
        getBackPswHelper.getSendMSMCode(phoneNub);
    }

    @Override
    public void checkMSMCode(String phoneNub, String code, RouteServiceCB cb) {
        this.checkCodeServiceCB = cb;
        checkCodeHelper.checkCode(phoneNub, code);
    }

    @Override
    public void setNewPsw(String phoneNub, String code, String newPsw, RouteServiceCB cb) {
        this.resetNewPswServiceCB = cb;
        resetPswHelper.resetNewPsw(phoneNub, code, newPsw);
    }

    @Override
    public void getCurrentUserInfo(RouteServiceCB<UserInfoData> cb) {
        this.userInforouteServiceCB=cb;
        userInfoHelper.getCurrentUserInfo();
    }

    @Override
    public void checkOldPsw(String oldPsw, RouteServiceCB cb) {
        this.modifyPswRouteServiceCB = cb;
        modifyPswHelper.checkOldPsw(oldPsw);
    }

    @Override
    public void saveModifyNewPsw(String newPsw, RouteServiceCB cb) {
        this.saveModifynewPswRouteServiceCB = cb;
        saveNewPswHelper.saveModifyNewPsw(newPsw);
    }

    @Override
    public void logout(RouteServiceCB cb) {

    }

    @Override
    public boolean isLogined() {
        return false;
    }

    /**
     * Each response handler maps the helper's boolean onto the stored callback: success calls
     * onSuccess with null or the returned object, and failure calls onFail with code 0 and the
     * helper's message.
     */
    @Override
    public void onGetSMSCodeResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            routeServiceCB.onSuccess(null);
        } else {
            routeServiceCB.onFail(0, errorMsg);
        }
    }

    @Override
    public void onGetTokenResponse(boolean isSuccess, Token token, String errorMsg) {
        if (isSuccess) {
            tokenServiceCB.onSuccess(token);
        } else {
            tokenServiceCB.onFail(0, errorMsg);
        }
    }

    @Override
    public void onRegsitResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            regsitRouteServiceCB.onSuccess(null);
        } else {
            regsitRouteServiceCB.onFail(0, errorMsg);
        }
    }

    /**
     * On success the SignModel that the helper produced is passed unchanged to the typed login
     * callback.
     */
    @Override
    public void onLoginResponse(boolean isSuccess, SignModel signModel, String errorMsg) {
        if (isSuccess) {
            loginServiceCB.onSuccess(signModel);
        } else {
            loginServiceCB.onFail(0, errorMsg);
        }
    }

    @Override
    public void onGetBackPswCodeResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            resetPswServiceCB.onSuccess(null);
        } else {
            resetPswServiceCB.onFail(0, errorMsg);
        }
    }

    @Override
    public void onCheckCodeResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            checkCodeServiceCB.onSuccess(null);
        } else {
            checkCodeServiceCB.onFail(0, errorMsg);
        }
    }

    @Override
    public void onResetPswResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            resetNewPswServiceCB.onSuccess(null);
        } else {
            resetNewPswServiceCB.onFail(0, errorMsg);
        }
    }


    /**
     * On success the UserInfoData from the helper goes to the callback stored by
     * getCurrentUserInfo.
     */
    @Override
    public void getUserInfoResponse(boolean isSuccess, UserInfoData userInfoData, String errorMsg) {
        if (isSuccess) {
            userInforouteServiceCB.onSuccess(userInfoData);
        } else {
            userInforouteServiceCB.onFail(0, errorMsg);
        }
    }

    /**
     * Delivers the result to the callback stored by checkOldPsw.
     */
    @Override
    public void onResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            modifyPswRouteServiceCB.onSuccess(null);
        } else {
            modifyPswRouteServiceCB.onFail(0, errorMsg);
        }
    }

    /**
     * Delivers the result to the callback stored by saveModifyNewPsw, which is separate from the
     * old-password check's callback.
     */
    @Override
    public void onModifyNewPswResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            saveModifynewPswRouteServiceCB.onSuccess(null);
        } else {
            saveModifynewPswRouteServiceCB.onFail(0, errorMsg);
        }
    }
}
