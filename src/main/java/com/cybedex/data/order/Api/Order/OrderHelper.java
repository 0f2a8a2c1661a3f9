/*
 * Loads one page of the in-progress order list and hands the parsed OrderDataModel to OnHelperCB.
 * getOrderList cancels any pending request, posts the signed page parameters and runs
 * orderImpJSONRequestListener, which forwards data only when the response check passes.
 * stopGetToken cancels the held request.
 */
package com.cybedex.data.order.Api.Order;

import android.content.Context;

import com.cybedex.data.order.Model.Imp.OrderImp;
import com.jy.controller_yghg.Model.OrderDataModel;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class OrderHelper {
    private Context context;
    private OnHelperCB onHelperCB;
    private NetRequest netRequest;

    public OrderHelper(Context mContext, OnHelperCB onHelperCB) {
        this.context = mContext;
        this.onHelperCB = onHelperCB;
    }


    /**
     * pageIndex and pageSize are sent as strings exactly as given. The method does no range or
     * number checking.
     */
    public void getOrderList(String pageIndex, String pageSize) {
        stopGetToken();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        netRequest = NetRequestUtils.post()
                .url(RequestUtils.generateUrl("/order/executing/list/v1000"))
                .tag(context)
                .params(RequestUtils.completionSignParmas(params))
                .bulid();
        netRequest.execute(orderImpJSONRequestListener);
    }

    /**
     * On success, data is orderImp.getData() and the message is null. On a rejected response or a
     * request error, data is null and the message comes from the response or from ErrorMsg, so
     * callers should test restate before reading data.
     */
    private JsonCallback<OrderImp> orderImpJSONRequestListener = new JsonCallback<OrderImp>() {

        @Override
        public void onLogicSuccess(OrderImp orderImp) {
            if (ResponseUtils.handleCybeDexResponse(orderImp)) {
                onHelperCB.onGetOrderListResponse(true, orderImp.getData(), null);
            } else {
                onHelperCB.onGetOrderListResponse(false, null, orderImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            onHelperCB.onGetOrderListResponse(false, null, errorMsg.getErrorInfo());
        }
    };

    public interface OnHelperCB {
        void onGetOrderListResponse(boolean restate, OrderDataModel data, String errorMessage);
    }

    public void stopGetToken() {
        if (netRequest != null) {
            netRequest.cancel();
            netRequest = null;
        }
    }


}
