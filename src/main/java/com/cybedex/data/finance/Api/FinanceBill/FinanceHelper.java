/*
 * Fetches one page of fund records and reports the outcome through the OnHelperCB given at
 * construction. getFinanceList first cancels any earlier request. It then builds a POST with the
 * login sign as the Authorization header and starts it with the shared reqestListenner. That
 * listener turns both server results and network errors into a single onGetResponse call.
 */
package com.cybedex.data.finance.Api.FinanceBill;

import android.content.Context;

import com.cybedex.data.finance.Constans.ApiPath;
import com.cybedex.data.finance.Model.Imp.FinanceImp;
import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Model.FinanceData;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;
import java.util.List;

public class FinanceHelper {

    private Context mContext;
    /**
     * Receives every result; it is never null-checked, so a null here fails only when a response
     * arrives.
     */
    private OnHelperCB onHelperCB;
    private NetRequest netRequest;


    public FinanceHelper(Context context,OnHelperCB onHelperCB){
        this.mContext = context;
        this.onHelperCB = onHelperCB;

    }



    public interface OnHelperCB{

        /**
         * On success status is true, the list holds the page and errorMsg is null; on failure the
         * list is null.
         */
        void onGetResponse(boolean status, List<FinanceData> listFinance, String errorMsg);

    }



    public void getFinanceList(String pageIndex,String pageSize){

        // only one request in flight at a time
        stopNetRequest();

        HashMap<String,Object> params = new HashMap<>();

        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);

        // Kept in netRequest so stopNetRequest can cancel it; pageIndex and pageSize go into the
        // params as the strings the caller passed.
        netRequest = NetRequestUtils.post().url(RequestUtils.generateUrl(ApiPath.API_FINANCE_MONEY_LIST))
                .tag(mContext)
                .header("Authorization", LoginInfoManager.instance(CybeDexApplication.Companion.getInstance()).getLoginSign())
                .params(RequestUtils.completionSignParmas(params))
                .bulid();

        netRequest.execute(reqestListenner);
    }



    public void stopNetRequest(){
        if (netRequest != null) {
            netRequest.cancel();
            netRequest = null;
        }

    }

    /**
     * Built once per helper, before the constructor body runs, and reused by every request.
     */
    private JsonCallback<FinanceImp> reqestListenner = new JsonCallback<FinanceImp>() {
        @Override
        public void onLogicSuccess(FinanceImp orderImp) {
            // A response that passes handleCybeDexResponse is reported with its data list; any
            // other response reports its own error message.
            if (ResponseUtils.handleCybeDexResponse(orderImp)) {

                onHelperCB.onGetResponse(true,orderImp.getData().getList(),null);

            } else {

                onHelperCB.onGetResponse(false,null,orderImp.getErrorMessage());

            }
        }

        @Override
        public void onError(int errorCode, ErrorMsg errorMsg) {
            onHelperCB.onGetResponse(false,null,errorMsg.getErrorInfo());
        }
    };
}
