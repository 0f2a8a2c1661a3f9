/*
 * Submits a withdrawal application to the server and hands back the server's result data.
 * getWithdrawAp cancels any pending request and builds a POST. The POST carries the account id,
 * account type and amount. It also carries the login-sign Authorization header, and its params
 * pass through the shared signing helper. reqestListenner checks the reply with
 * ResponseUtils.handleCybeDexResponse. It then makes one onWdrawApResponse call carrying either
 * the data model or an error message. Transport failures arrive through onError and are reported
 * the same way with a null model.
 */
package com.lanmevio.data.withdraw.Api.WithdrawApply;

import android.content.Context;

import com.lanmevio.data.withdraw.Constans.ApiPath;
import com.lanmevio.data.withdraw.Model.Imp.WitchdrawApImp;
import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Model.WitchdrawApDataModel;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class WithdrawAPHelper {
    private Context mContext;
    private OnHelperCB onHelperCB;
    /**
     * At most one request is held; a new getWithdrawAp call cancels the previous one first.
     */
    private NetRequest netRequest;

    public WithdrawAPHelper(Context mContext, OnHelperCB onHelperCB) {
        this.mContext = mContext;
        this.onHelperCB = onHelperCB;
    }

    public void getWithdrawAp(long AccountId,String Money,int AccountType) {
        stopNetRequest();
        HashMap<String, Object> requestModel = new HashMap<String, Object>();
        // Keys are capitalised here ("AccountId", "AccountType", "Money"), and the server matches
        // them by exact name.
        requestModel.put("AccountId", AccountId);
        requestModel.put("AccountType", AccountType);
        // Money is sent as the caller's string unchanged, so a value like "100.00" reaches the
        // server exactly as typed, without numeric parsing.
        requestModel.put("Money", Money);

        //请求
        netRequest = NetRequestUtils
                .post()
                .url(RequestUtils.generateUrl(ApiPath.API_WITHDRAW_APPLY))
                .tag(mContext)
                .header("Authorization", LoginInfoManager.instance(CybeDexApplication.Companion.getInstance()).getLoginSign())
                .params(RequestUtils.completionSignAndLanguAgeParmas(requestModel))
                .bulid();
        netRequest.execute(reqestListenner);
    }


    /**
     * 停止网络请求
     */
    public void stopNetRequest() {
        if (netRequest != null) {
            netRequest.cancel();
            // Nulling the field lets a repeated stop call do nothing.
            netRequest = null;
        }
    }

    /**
     * 网络请求回调监听
     */
    private JsonCallback<WitchdrawApImp> reqestListenner = new JsonCallback<WitchdrawApImp>() {
        @Override
        public void onLogicSuccess(WitchdrawApImp orderImp) {
            // Data is passed on only when handleCybeDexResponse accepts the reply. Otherwise the
            // model is null and the server message is delivered.
            if (ResponseUtils.handleCybeDexResponse(orderImp)) {

                onHelperCB.onWdrawApResponse(true,orderImp.getData(), null);
            } else {
                onHelperCB.onWdrawApResponse(false,null,orderImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            // The code argument is not forwarded; only the error text reaches the caller.
            onHelperCB.onWdrawApResponse(false,null,errorMsg.getErrorInfo());
        }
    };

    /**
     * 下面为请求回调的接口类
     */
    public interface OnHelperCB {

        /**
         * model is non-null only when success is true; msg is null only in that case.
         */
        void onWdrawApResponse(boolean success,WitchdrawApDataModel model, String msg);
    }
}
