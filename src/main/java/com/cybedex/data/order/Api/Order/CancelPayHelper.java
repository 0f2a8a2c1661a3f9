/*
 * Closes a task order on the server and reports the outcome through CancelCB. cancelPay first
 * drops any request still held, posts the signed order id, and cancelPayListener converts the
 * reply into a boolean. stopGetToken cancels the held request and clears the field, so a second
 * call does nothing.
 */
package com.cybedex.data.order.Api.Order;

import android.content.Context;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class CancelPayHelper {
    private Context context;
    private CancelCB cancelCB;
    private NetRequest netRequest;

    public CancelPayHelper(Context mContext, CancelCB cancelCB) {
        this.context = mContext;
        this.cancelCB = cancelCB;
    }

    /**
     * 取消代付
     */
    public void cancelPay(String TaskOrderId) {
        stopGetToken();
        HashMap<String, Object> params = new HashMap<>();
        // The key is the capitalised TaskOrderId, the same as the parameter name.
        params.put("TaskOrderId", TaskOrderId);
        netRequest = NetRequestUtils.post()
                .url(RequestUtils.generateUrl("/task/order/close/v1001"))
                .tag(context)
                .params(RequestUtils.completionSignParmas(params))
                .bulid();
        netRequest.execute(cancelPayListener);
    }

    /**
     * Only request errors carry a message. A passing and a failing response check both pass null
     * as errorMessage, so a caller has no server text to show when a close is rejected.
     */
    private JsonCallback<CybeDexResponseImp> cancelPayListener = new JsonCallback<CybeDexResponseImp>() {

        @Override
        public void onLogicSuccess(CybeDexResponseImp orderImp) {
            if (ResponseUtils.handleCybeDexResponse(orderImp)) {
                cancelCB.onCancelPayResponse(true, null);
            } else {
                cancelCB.onCancelPayResponse(false, null);
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            cancelCB.onCancelPayResponse(false, errorMsg.getErrorInfo());
        }
    };

    public interface CancelCB {
        void onCancelPayResponse(boolean restate, String errorMessage);
    }

    /**
     * cancelPay also calls this at its start. After it returns, netRequest stays null until the
     * next call builds a new request.
     */
    public void stopGetToken() {
        if (netRequest != null) {
            netRequest.cancel();
            netRequest = null;
        }
    }
}
