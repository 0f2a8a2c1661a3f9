/*
 * Submits a phone number, its SMS code and a new password to the reset endpoint and reports the
 * outcome to one OnHelperCB. resetNewPsw cancels any earlier reset, builds the POST, keeps it in
 * resetPswRequest so stopResetPswCode can cancel it, and starts it. resetPswRequestListener turns
 * both server replies and request errors into one onResetPswResponse call.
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

public class ResetPswHelper {
    private Context mContext;
    private OnHelperCB mOnHelperCB;
    private NetRequest resetPswRequest;

    public ResetPswHelper(Context context, OnHelperCB onHelperCB) {
        this.mContext = context;
        this.mOnHelperCB = onHelperCB;
    }

    public void resetNewPsw(String phoneNub, String code,String newPsw){
        // Cancelling before building the new request means only the most recent reset attempt can
        // call back.
        stopResetPswCode();
        HashMap<String,Object> params = new HashMap<>();
        params.put("Mobile",phoneNub);
        params.put("Code",code);
        params.put("Password",newPsw);
        // Password and RestPassword both get newPsw, so the second field always equals the first;
        // callers pass the password only once.
        params.put("RestPassword",newPsw);
        resetPswRequest = NetRequestUtils.post()
                .url(RequestUtils.generateUrl("/account/reset/password"))
                .tag(mContext)
                .params(RequestUtils.completionLanguageParmas(params))
                .bulid();
        resetPswRequest.execute(resetPswRequestListener);
    }

    public void stopResetPswCode(){
        if(resetPswRequest!=null){
            resetPswRequest.cancel();
            resetPswRequest = null;
        }
    }

    private JsonCallback<CybeDexResponseImp> resetPswRequestListener = new JsonCallback<CybeDexResponseImp>() {
        @Override
        public void onLogicSuccess(CybeDexResponseImp cybeDexResponseImp) {
            // The reset succeeded only when handleCybeDexResponse returns true, and then the
            // message is null; otherwise the reply's error message is forwarded.
            if(ResponseUtils.handleCybeDexResponse(cybeDexResponseImp)){
                mOnHelperCB.onResetPswResponse(true,null);
            }else{
                mOnHelperCB.onResetPswResponse(false,cybeDexResponseImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            // Request errors are reported the same way as rejected replies, and the numeric code
            // is dropped.
            mOnHelperCB.onResetPswResponse(false,errorMsg.getErrorInfo());
        }
    };

    public interface OnHelperCB {
        void onResetPswResponse(boolean isSuccess, String errorMsg);
    }

    private class MobileModel{
        private String Mobile;
        private String NewPassword;

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getNewPassword() {
            return NewPassword;
        }

        public void setNewPassword(String newPassword) {
            NewPassword = newPassword;
        }
    }
}
