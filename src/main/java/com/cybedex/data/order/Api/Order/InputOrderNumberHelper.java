/*
 * Submits a payment order number for a task order and reports success or failure through
 * CancelCB.onInputOrderNumberResponse. inputOderNumber cancels any held request, posts both values
 * as signed parameters and executes them with the shared listener. stopGetToken cancels and clears
 * the request, so it can be called repeatedly.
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

public class InputOrderNumberHelper {
    private Context context;
    private CancelCB cancelCB;
    private NetRequest netRequest;

    public InputOrderNumberHelper(Context mContext, CancelCB cancelCB) {
        this.context = mContext;
        this.cancelCB = cancelCB;
    }


    /**
     * Both arguments go into the map as given, before signing, under the capitalised keys
     * TaskOrderId and PayOrderNumber.
     */
    public void inputOderNumber(String TaskOrderId, String PayOrderNumber) {
        stopGetToken();
        HashMap<String, Object> params = new HashMap<>();
        params.put("TaskOrderId", TaskOrderId);
        params.put("PayOrderNumber", PayOrderNumber);
        netRequest = NetRequestUtils.post()
                .url(RequestUtils.generateUrl("/find/pay/ordernumber/v1001"))
                .tag(context)
                .params(RequestUtils.completionSignParmas(params))
                .bulid();
        netRequest.execute(inputOderNumberListener);
    }

    /**
     * A rejected response reports false with a null message, and an accepted one reports true,
     * also with a null message. Only onError supplies text, taken from ErrorMsg.getErrorInfo.
     */
    private JsonCallback<CybeDexResponseImp> inputOderNumberListener = new JsonCallback<CybeDexResponseImp>() {

        @Override
        public void onLogicSuccess(CybeDexResponseImp orderImp) {
            if (ResponseUtils.handleCybeDexResponse(orderImp)) {
                cancelCB.onInputOrderNumberResponse(true, null);
            } else {
                cancelCB.onInputOrderNumberResponse(false, null);
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            cancelCB.onInputOrderNumberResponse(false, errorMsg.getErrorInfo());
        }
    };

    public interface CancelCB {
        void onInputOrderNumberResponse(boolean restate, String errorMessage);
    }

    public void stopGetToken() {
        if (netRequest != null) {
            netRequest.cancel();
            netRequest = null;
        }
    }
}
