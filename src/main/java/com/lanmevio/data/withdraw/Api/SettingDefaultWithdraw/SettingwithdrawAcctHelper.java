/*
 * Sets one withdraw account as the user's default on the server and reports the result through
 * OnHelperCB. setdefaultAcct cancels any pending call and posts the account id. The post carries
 * an Authorization header holding the current login sign from LoginInfoManager. Params pass
 * through RequestUtils.completionSignAndLanguAgeParmas. reqestListenner turns a parsed reply or a
 * transport error into a single setdefaultResponse(success, msg) call.
 */
package com.lanmevio.data.withdraw.Api.SettingDefaultWithdraw;

import android.content.Context;

import com.lanmevio.data.withdraw.Constans.ApiPath;
import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class SettingwithdrawAcctHelper {
    /**
     * Used only as the request tag.
     */
    private Context mContext;
    private OnHelperCB onHelperCB;
    /**
     * Holds at most one in-flight request; replaced on each setdefaultAcct call and cleared by
     * stopNetRequest.
     */
    private NetRequest netRequest;

    public SettingwithdrawAcctHelper(Context mContext, OnHelperCB onHelperCB) {
        this.mContext = mContext;
        this.onHelperCB = onHelperCB;
    }

    public void setdefaultAcct(long WithdrawAccountId) {
        // Cancelling first means a repeated call replaces the earlier request instead of leaving
        // two requests open against the same listener.
        stopNetRequest();
        HashMap<String, Object> requestModel = new HashMap<String, Object>();
        // The key is lowercase "accountId" here, while the apply endpoint uses "AccountId", so
        // keys must be copied per endpoint.
        requestModel.put("accountId", WithdrawAccountId);
        //请求
        netRequest = NetRequestUtils
                .post()
                .url(RequestUtils.generateUrl(ApiPath.API_WITHDRAW_ACCOUNT_SET_DEFAULT))
                .tag(mContext)
                .header("Authorization", LoginInfoManager.instance(CybeDexApplication.Companion.getInstance()).getLoginSign())
                .params(RequestUtils.completionSignAndLanguAgeParmas(requestModel))
                .bulid();
        // The listener is a field created with the helper, so every request made by this instance
        // reports to the same OnHelperCB.
        netRequest.execute(reqestListenner);
    }


    /**
     * 停止网络请求
     */
    public void stopNetRequest() {
        if (netRequest != null) {
            netRequest.cancel();
            // Clearing the reference makes a second stopNetRequest call a no-op.
            netRequest = null;
        }
    }

    /**
     * 网络请求回调监听
     */
    private JsonCallback<CybeDexResponseImp> reqestListenner = new JsonCallback<CybeDexResponseImp>() {
        @Override
        public void onLogicSuccess(CybeDexResponseImp orderImp) {
            // A parsed reply can still be a business failure; handleCybeDexResponse decides, and
            // the reply's error message is passed on.
            if (ResponseUtils.handleCybeDexResponse(orderImp)) {
               onHelperCB.setdefaultResponse(true,null);
            } else {
                onHelperCB.setdefaultResponse(false,orderImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            // Transport or parse failures reuse the same callback, so the caller sees success
            // false with the ErrorMsg text either way.
            onHelperCB.setdefaultResponse(false,errorMsg.getErrorInfo());
        }
    };

    /**
     * 下面为请求回调的接口类
     */
    public interface OnHelperCB {

        /**
         * On success msg is null; on failure it holds either the server's error message or the
         * transport error text.
         */
        void setdefaultResponse(boolean success, String msg);
    }
}
