/*
 * Fetches one page of the full task order list and passes a list of AllOrdersListModel to
 * OnHelperCB. getAllOrderList cancels the request held in finshOrderListRequest, posts the signed
 * pageIndex and pageSize, and executes them with callback. stopRequest cancels and clears that
 * field. The listener is created with the object, before the constructor stores onHelperCB, but it
 * reads that field only when a response arrives.
 */
package com.cybedex.data.order.Api.Orders;

import android.content.Context;

import com.cybedex.data.order.Model.Imp.AllOrderImp;
import com.jy.controller_yghg.Model.AllOrdersListModel;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;
import java.util.List;

public class AllOrderHelper {
    private NetRequest finshOrderListRequest;
    private Context context;
    private OnHelperCB onHelperCB;
    /**
     * On a passing check, forwards getData() with a null message. Otherwise the list is null and
     * the message comes from the response or from ErrorMsg.getErrorInfo.
     */
    private JsonCallback<AllOrderImp> callback = new JsonCallback<AllOrderImp>() {

        @Override
        public void onLogicSuccess(AllOrderImp orderImp) {
            if (ResponseUtils.handleCybeDexResponse(orderImp)) {
                onHelperCB.onAllOrderListResponse(true, orderImp.getData(),null);
            } else {
                onHelperCB.onAllOrderListResponse(false, null,orderImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            onHelperCB.onAllOrderListResponse(false, null, errorMsg.getErrorInfo());
        }
    };

    /**
     * 具体请求接口
     */
    public void getAllOrderList(String pageIndex, String pageSize) {
        // Dropping the previous request first means only the latest page request is held by this
        // helper.
        stopRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        finshOrderListRequest = NetRequestUtils.post()
                .url(RequestUtils.generateUrl("/task/order/list/v1001"))
                .tag(context)
                .params(RequestUtils.completionSignParmas(params))
                .bulid();
        finshOrderListRequest.execute(callback);

    }

    public AllOrderHelper(Context mContext, OnHelperCB onHelperCB) {
        this.context = mContext;
        this.onHelperCB = onHelperCB;
    }

    /*返回数据接口*/
    public interface OnHelperCB {
        void onAllOrderListResponse(boolean restate, List<AllOrdersListModel> data , String message);
    }


    public void stopRequest() {
        if (finshOrderListRequest != null) {
            finshOrderListRequest.cancel();
            finshOrderListRequest = null;
        }
    }

}
