/*
 * Asks the server's apply-check endpoint about a withdrawal of a given amount from a given account
 * and returns its result data. getWithdrawCk cancels any pending request and posts the account id
 * and amount. Params pass through the shared signing helper. Unlike the apply and set-default
 * requests, it adds no Authorization header. reqestListenner accepts or rejects the reply with
 * ResponseUtils.handleCybeDexResponse. It then makes one onWdrawCkResponse call, and transport
 * errors are reported the same way.
 */
package com.lanmevio.data.withdraw.Api.WithdrawCK;

import android.content.Context;

import com.lanmevio.data.withdraw.Constans.ApiPath;
import com.lanmevio.data.withdraw.Model.Imp.WitchdrawckImp;
import com.jy.controller_yghg.Model.WitchdrawckDataModel;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class WithdrawCKHelper {
    private Context mContext;
    private OnHelperCB onHelperCB;
    /**
     * Replaced on each check call and cleared by stopNetRequest, so one helper tracks one request.
     */
    private NetRequest netRequest;

    public WithdrawCKHelper(Context mContext, OnHelperCB onHelperCB) {
        this.mContext = mContext;
        this.onHelperCB = onHelperCB;
    }
    public void getWithdrawCk(long withdrawAccountId,String Money) {
        stopNetRequest();
        HashMap<String, Object> requestModel = new HashMap<String, Object>();
        // This endpoint takes "withdrawAccountId", not the "AccountId" key used by the apply
        // request, so the two maps are not interchangeable.
        requestModel.put("withdrawAccountId", withdrawAccountId);
        // The amount stays a string, passed through exactly as the caller gave it.
        requestModel.put("Money", Money);
        //请求
        netRequest = NetRequestUtils
                .post()
                .url(RequestUtils.generateUrl(ApiPath.API_WITHDRAW_APPLY_CHECK))
                .tag(mContext)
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
            netRequest = null;
        }
    }

    /**
     * 网络请求回调监听
     */
    private JsonCallback<WitchdrawckImp> reqestListenner = new JsonCallback<WitchdrawckImp>() {
        @Override
        public void onLogicSuccess(WitchdrawckImp orderImp) {
            // Data is delivered only when handleCybeDexResponse accepts the reply. A rejected
            // check yields a null model with the server's error text.
            if (ResponseUtils.handleCybeDexResponse(orderImp)) {

               onHelperCB.onWdrawCkResponse(true,orderImp.getData(), null);
            } else {
                onHelperCB.onWdrawCkResponse(false,null, orderImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            // The numeric error code is dropped; the caller receives only ErrorMsg's text and a
            // null model.
            onHelperCB.onWdrawCkResponse(false,null,errorMsg.getErrorInfo());
        }
    };

    /**
     * 下面为请求回调的接口类
     */
    public interface OnHelperCB  {
        /**
         * On success model carries the check data and msg is null; on failure model is null.
         */
        void onWdrawCkResponse(boolean success, WitchdrawckDataModel model, String msg);
    }
}
