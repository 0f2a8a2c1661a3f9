/*
 * Sends a new password as a POST to /user/change/password/reset/v1000 and reports the result
 * through OnHelperCB.onModifyNewPswResponse. saveModifyNewPsw first cancels the request kept in
 * netRequest, so a repeated call replaces the earlier one. jsonRequestListener maps a handled
 * response to true with a null message, and any failure to false with the server's or the error's
 * text.
 */
package com.cybedex.datauser.Api.ModifyPsw;

import android.content.Context;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

/**
 * 修改密码接口
 */
public class SaveNewPswHelper {

    private Context mContext;
    private OnHelperCB onHelperCB;
    private NetRequest netRequest;

    public SaveNewPswHelper(Context context, OnHelperCB onHelperCB) {
        mContext = context;
        this.onHelperCB = onHelperCB;
    }


    //保存新的密码
    public void saveModifyNewPsw(String newPsw) {
        stopNetRequest();
        HashMap<String, Object> params = new HashMap<>();
        // Only the new password goes into the body; no old password is included here.
        params.put("Password", newPsw);
        String path = RequestUtils.generateUrl("/user/change/password/reset/v1000");

        netRequest = NetRequestUtils.post()
                .url(path)
                .tag(mContext)
                .params(RequestUtils.completionSignParmas(params))
                .bulid();
        netRequest.execute(jsonRequestListener);
    }


    /**
     * 停止网络请求
     */
    public void stopNetRequest() {
        if (netRequest != null) {
            netRequest.cancel();
            netRequest = null;
        }
    }


    private JsonCallback<CybeDexResponseImp> jsonRequestListener = new JsonCallback<CybeDexResponseImp>() {
        @Override
        public void onLogicSuccess(CybeDexResponseImp cybeDexResponseImp) {
            if (ResponseUtils.handleCybeDexResponse(cybeDexResponseImp)) {
                onHelperCB.onModifyNewPswResponse(true, null);
            } else {
                onHelperCB.onModifyNewPswResponse(false, cybeDexResponseImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int errorLogicCode, ErrorMsg errorMsg) {
            // errorLogicCode is not forwarded; only the text from ErrorMsg reaches the callback.
            onHelperCB.onModifyNewPswResponse(false, errorMsg.getErrorInfo());
        }
    };


    public interface OnHelperCB {

        void onModifyNewPswResponse(boolean susc, String errorInfo);

    }


}
