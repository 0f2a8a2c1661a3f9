/*
 * Drives account registration through two POST variants. regist sends a mobile number and an SMS
 * code to ApiPath.API_USER_RES_FINSH, while register also sends a password to
 * ApiPath.API_USER_RES_REGISTER. Both keep their request in the shared regsitRequest and call
 * stopRegist first, so starting either one cancels whichever registration call is still pending.
 * One listener serves both variants, so the callback cannot tell which one answered.
 */
package com.cybedex.datauser.Api.Regsit;

import android.content.Context;

import com.cybedex.datauser.Constans.ApiPath;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

/**
 * 描述：注册
 */

public class RegsitHelper {

    private Context mContext;
    private OnHelperCB mOnHelperCB;

    /**
     * Shared by regist and register; only the latest of the two is tracked.
     */
    private NetRequest regsitRequest;

    public RegsitHelper(Context context, OnHelperCB onHelperCB) {
        mContext = context;
        mOnHelperCB = onHelperCB;
    }


    // 完成注册
    public void regist(String mobile, String msmCode) {
        stopRegist();
        HashMap<String, Object> parms = new HashMap<>();
        // Keys here are lowercase, unlike the capitalised keys that register sends.
        parms.put("mobile",mobile);
        parms.put("code",msmCode);


        regsitRequest = NetRequestUtils.post()
                .url(ApiPath.API_USER_RES_FINSH)
                .tag(mContext)
                .params(RequestUtils.completionLanguageParmas(parms))
                .bulid();
        regsitRequest.execute(responseImpJSONRequestListener);

    }


    // 手机号、密码、验证码注册
    public void register(String mobile, String pwd, String msmCode) {
        stopRegist();
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("Mobile",mobile);
        parms.put("Password",pwd);
        // The same pwd fills both Password and RestPassword, so the caller supplies the password
        // only once.
        parms.put("RestPassword",pwd);
        parms.put("Code",msmCode);


        regsitRequest = NetRequestUtils.post()
                .url(ApiPath.API_USER_RES_REGISTER)
                .tag(mContext)
                .params(RequestUtils.completionLanguageParmas(parms))
                .bulid();
        regsitRequest.execute(responseImpJSONRequestListener);

    }


    /**
     * 停止注册请求
     */
    public void stopRegist() {
        if (regsitRequest != null) {
            regsitRequest.cancel();
            regsitRequest = null;
        }
    }


    /*
       注册手机号 监听器
     */
    private JsonCallback<CybeDexResponseImp> responseImpJSONRequestListener = new JsonCallback<CybeDexResponseImp>() {
        @Override
        public void onLogicSuccess(CybeDexResponseImp cybeDexResponseImp) {
            // handleCybeDexResponse decides success; when it returns false, the response's own
            // error message is passed on.
            if(ResponseUtils.handleCybeDexResponse(cybeDexResponseImp)){
                mOnHelperCB.onRegsitResponse(true,null);
            }else{
                mOnHelperCB.onRegsitResponse(false,cybeDexResponseImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int errorLogicCode, ErrorMsg errorMsg) {
            // onError reports false with the text from ErrorMsg and discards errorLogicCode.
            mOnHelperCB.onRegsitResponse(false,errorMsg.getErrorInfo());
        }
    };


    public interface OnHelperCB {

        /**
         *
         * @param isSucc true 注册成功 false 注册失败  msg 为注册失败原因
         * @param msg
         */
        void onRegsitResponse(boolean isSucc, String msg);

    }
}
