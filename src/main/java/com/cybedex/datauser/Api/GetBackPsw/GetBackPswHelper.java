/*
 * Asks the server to send a reset-password SMS code to a phone number and reports the outcome to
 * one OnHelperCB. getSendMSMCode cancels any earlier request, builds a POST with the mobile
 * number, keeps it in getbackPswRequest and starts it. The shared getSMSCodeRequestListener maps
 * every reply or error onto onGetBackPswCodeResponse.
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

public class GetBackPswHelper {
    private Context mContext;
    private OnHelperCB mOnHelperCB;
    private NetRequest getbackPswRequest;
    public GetBackPswHelper(Context context, OnHelperCB onHelperCB) {
        this.mContext = context;
        this.mOnHelperCB = onHelperCB;
    }

    public void getSendMSMCode(String phoneNub){
        // Cancelling first means that two quick taps send only the second request to the callback.
        stopGetBackPswCode();
        HashMap<String,Object> params = new HashMap<>();
        params.put("Mobile",phoneNub);
        getbackPswRequest = NetRequestUtils.post()
                .url(RequestUtils.generateUrl("/account/reset/password/send/code"))
                .tag(mContext)
                .params(RequestUtils.completionLanguageParmas(params))
                .bulid();
        getbackPswRequest.execute(getSMSCodeRequestListener);
    }

    public void stopGetBackPswCode(){
        if(getbackPswRequest!=null){
            getbackPswRequest.cancel();
            getbackPswRequest = null;
        }
    }

    private JsonCallback<CybeDexResponseImp> getSMSCodeRequestListener = new JsonCallback<CybeDexResponseImp>() {
        @Override
        public void onLogicSuccess(CybeDexResponseImp cybeDexResponseImp) {
            // Success needs handleCybeDexResponse to return true, and then the message is null;
            // otherwise the reply's error message is forwarded with false.
            if(ResponseUtils.handleCybeDexResponse(cybeDexResponseImp)){
                mOnHelperCB.onGetBackPswCodeResponse(true,null);
            }else{
                mOnHelperCB.onGetBackPswCodeResponse(false,cybeDexResponseImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            // Request errors collapse to false plus the error text, and the int code is not passed
            // on.
            mOnHelperCB.onGetBackPswCodeResponse(false,errorMsg.getErrorInfo());
        }
    };

    public interface OnHelperCB {
        void onGetBackPswCodeResponse(boolean isSuccess, String errorMsg);
    }

    private class MobileModel{
        private String Mobile;

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }
    }
}
