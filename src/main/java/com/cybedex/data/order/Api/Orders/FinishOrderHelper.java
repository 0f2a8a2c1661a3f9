/*
 * Loads one page of the finished order history and returns a list of FinshOrdersListModel through
 * OnHelperCB. getFinshOrderList cancels any held request, posts the signed page parameters, and
 * the listener chooses between data and an error message. stopRequest cancels and forgets the
 * request. There is only one request field, so each new page call replaces the previous one.
 */
package com.cybedex.data.order.Api.Orders;

import android.content.Context;

import com.cybedex.data.order.Model.Imp.FinshOrderImp;
import com.jy.controller_yghg.Model.FinshOrdersListModel;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;
import java.util.List;

public class FinishOrderHelper {
    private Context context;
    private OnHelperCB onHelperCB;
    private NetRequest finshOrderListRequest;

    /**
     * 历史完成订单列表
     */
    public void getFinshOrderList(String pageIndex, String pageSize) {
        // Without this cancel, a second call would overwrite finshOrderListRequest, and the
        // earlier request could no longer be cancelled through stopRequest.
        stopRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        finshOrderListRequest = NetRequestUtils.post()
                .url(RequestUtils.generateUrl("/order/finish/list/v1000"))
                .tag(context)
                .params(RequestUtils.completionSignParmas(params))
                .bulid();
        finshOrderListRequest.execute(finshOrderReqestListenner);

    }

    /**
     * Success passes getData() and a null message. A rejected response passes null data and the
     * response's error message, and a request error passes null data and ErrorMsg.getErrorInfo().
     */
    private JsonCallback<FinshOrderImp> finshOrderReqestListenner = new JsonCallback<FinshOrderImp>() {

        @Override
        public void onLogicSuccess(FinshOrderImp orderImp) {
            if (ResponseUtils.handleCybeDexResponse(orderImp)) {
                onHelperCB.onFinshOrderListResponse(true, orderImp.getData(), null);
            } else {
                onHelperCB.onFinshOrderListResponse(false, null, orderImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            onHelperCB.onFinshOrderListResponse(false, null, errorMsg.getErrorInfo());
        }
    };

    /**
     * 构造方法
     *
     * @param mContext
     * @param onHelperCB
     */
    public FinishOrderHelper(Context mContext, OnHelperCB onHelperCB) {
        this.context = mContext;
        this.onHelperCB = onHelperCB;
    }

    /*返回数据接口*/
    public interface OnHelperCB {
        void onFinshOrderListResponse(boolean restate, List<FinshOrdersListModel> data, String errorMessage);
    }

    /**
     * Leaves the field null, so repeated calls do nothing.
     */
    public void stopRequest() {
        if (finshOrderListRequest != null) {
            finshOrderListRequest.cancel();
            finshOrderListRequest = null;
        }
    }

}
