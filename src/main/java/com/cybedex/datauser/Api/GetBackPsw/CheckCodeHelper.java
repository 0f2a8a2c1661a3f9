/*
 * Sends a phone number and SMS code to the reset-password code check endpoint and reports the
 * outcome to one OnHelperCB. checkCode builds and starts a POST request and keeps it in
 * getbackPswRequest, so that stopCheckCode, or the next checkCode call, can cancel it. The shared
 * checkCodeRequestListener turns both server replies and request errors into a single
 * onCheckCodeResponse call, with a boolean and a message.
 */
package com.cybedex.datauser.Api.GetBackPsw;

import android.content.Context;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class CheckCodeHelper {
    private Context mContext;
    private OnHelperCB mOnHelperCB;
    private NetRequest getbackPswRequest;

    public CheckCodeHelper(Context context, OnHelperCB onHelperCB) {
        this.mContext = context;
        this.mOnHelperCB = onHelperCB;
    }

    public void checkCode(String phoneNub,String code){
        // Cancels any check still in flight first, so only the latest request can reach the
        // callback.
        stopCheckCode();
        HashMap<String,Object> params = new HashMap<>();
        params.put("Mobile",phoneNub);
        params.put("Code",code);
        getbackPswRequest = NetRequestUtils.post()
                .url(RequestUtils.generateUrl("/account/reset/password/check/code"))
                .tag(mContext)
                .params(RequestUtils.completionLanguageParmas(params))
                .bulid();
        getbackPswRequest.execute(checkCodeRequestListener);
    }

    public void stopCheckCode(){
        if(getbackPswRequest!=null){
            getbackPswRequest.cancel();
            getbackPswRequest = null;
        }
    }

    private JsonCallback<CybeDexResponseImp> checkCodeRequestListener = new JsonCallback<CybeDexResponseImp>() {
        @Override
        public void onLogicSuccess(CybeDexResponseImp cybeDexResponseImp) {
            // A reply counts as success only when handleCybeDexResponse returns true; success
            // passes a null message, and failure passes the reply's own error message.
            if(ResponseUtils.handleCybeDexResponse(cybeDexResponseImp)){
                mOnHelperCB.onCheckCodeResponse(true,null);
            }else{
                mOnHelperCB.onCheckCodeResponse(false,cybeDexResponseImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            // Request errors are reported just like rejected replies, so the callback sees only
            // false and the error text, and the numeric code is dropped.
            mOnHelperCB.onCheckCodeResponse(false,errorMsg.getErrorInfo());
        }
    };

    public interface OnHelperCB {
        void onCheckCodeResponse(boolean isSuccess, String errorMsg);
    }

    private class MobileModel{
        private String Mobile;
        private String Code;

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }
    }
}
