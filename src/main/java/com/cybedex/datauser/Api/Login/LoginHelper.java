/*
 * Sends an account login as a POST to /account/login and reports the outcome to the OnHelperCB
 * given at construction. login cancels any request still held in loginRequest before it builds a
 * new one, so this helper tracks at most one login call at a time. Both a handled server response
 * and an error arrive through jsonRequestListener, which turns each into a single onLoginResponse
 * call. saveLoginSign and getLoginSign write and read one string under the key loginSign in the
 * USER_LOGIN_SIGN preference store.
 */
package com.cybedex.datauser.Api.Login;

import android.content.Context;

import com.cybedex.datauser.Model.Imp.SingImp;
import com.jy.controller_yghg.Model.SignModel;
import com.jy.controller_yghg.Utils.PhoneUtils;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;
import com.jy.midlayer_localdata.Sharepreference.SpConnecter;

import java.util.HashMap;

/**
 * 描述： 登陆
 */

public class LoginHelper {

    private static final String USER_LOGIN_SIGN = "user_sign_cache";

    /**
     * Holds the request in flight so stopLogin can cancel it; it is null once stopped.
     */
    private NetRequest loginRequest;

    private Context mContext;

    private OnHelperCB mOnHelperCB;

    public LoginHelper(Context context, OnHelperCB onHelperCB) {
        mContext = context;
        mOnHelperCB = onHelperCB;
    }


    public void login(String mobile, String psw) {
        // Cancels and drops any earlier login request before this one replaces it.
        stopLogin();
        String imei = PhoneUtils.getIMEI(mContext);
        String modelNuber = PhoneUtils.getSystemModel();
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("Account", mobile);
        parms.put("Password", psw);
        parms.put("IMEI", imei);
        parms.put("ModelNumber", modelNuber);
        // The IMEI is sent twice, once as IMEI and once as UUID.
        parms.put("UUID", imei);
        String path = RequestUtils.generateUrl("/account/login");
        loginRequest = NetRequestUtils.post()
                .url(path)
                .tag(mContext)
                .params(RequestUtils.completionLanguageParmas(parms))
                .bulid();
        loginRequest.execute(jsonRequestListener);
    }


    public void stopLogin() {
        if (loginRequest != null) {
            loginRequest.cancel();
            loginRequest = null;
        }
    }


    private JsonCallback<SingImp> jsonRequestListener = new JsonCallback<SingImp>() {
        @Override
        public void onLogicSuccess(SingImp cybeDexResponseImp) {
            if (ResponseUtils.handleCybeDexResponse(cybeDexResponseImp)) {

                //保存到本地
                LoginInfoManager.instance(mContext).login(cybeDexResponseImp.getData().getSign());
                mOnHelperCB.onLoginResponse(true, cybeDexResponseImp.getData(), null);
            } else {
                mOnHelperCB.onLoginResponse(false, null, cybeDexResponseImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int errorLogicCode, ErrorMsg errorMsg) {
            // onError passes null data and only the text from ErrorMsg; errorLogicCode is not
            // forwarded.
            mOnHelperCB.onLoginResponse(false, null, errorMsg.getErrorInfo());
        }
    };

    /**
     * 保存登陆的Sign
     *
     * @param sign
     */
    public void saveLoginSign(String sign) {
        SpConnecter spConnecter = new SpConnecter(USER_LOGIN_SIGN);
        spConnecter.save("loginSign", sign);
    }

    /**
     * 获取登陆的sign
     *
     * @return
     */
    public String getLoginSign() {
        SpConnecter spConnecter = new SpConnecter(USER_LOGIN_SIGN);
        return spConnecter.loadString("loginSign");
    }


    public interface OnHelperCB {

        void onLoginResponse(boolean isSucc, SignModel data, String errInfo);

    }

}
