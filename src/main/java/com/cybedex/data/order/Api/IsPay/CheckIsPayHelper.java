/*
 * Asks the server whether a task order has finished payment and reports the yes/no result through
 * OnHelperCB. checkIsPay cancels any earlier request, posts the signed taskOrderId to the check
 * endpoint, and the shared listener turns the reply into a boolean plus an optional error message.
 * stopRequest cancels the held request and forgets it.
 */
package com.cybedex.data.order.Api.IsPay;

import android.content.Context;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class CheckIsPayHelper {
    private NetRequest netRequest ;
    private Context context;
    private CheckIsPayHelper.OnHelperCB onHelperCB;
    public CheckIsPayHelper(Context mContext , CheckIsPayHelper.OnHelperCB onHelperCB){
        this.context = mContext;
        this.onHelperCB = onHelperCB;
    }


    /**
     * This single listener is reused for every request. A passing ResponseUtils check yields
     * (true, null), a failing one yields false with the server's message, and a request error
     * yields false with the ErrorMsg text.
     */
    private JsonCallback<CybeDexResponseImp> jsonReqestListenner = new JsonCallback<CybeDexResponseImp>() {

        @Override
        public void onLogicSuccess(CybeDexResponseImp orderImp) {
            if (ResponseUtils.handleCybeDexResponse(orderImp)) {
                onHelperCB.onIsPayResponse(true,null);
            } else {
                onHelperCB.onIsPayResponse(false, orderImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            onHelperCB.onIsPayResponse(false, errorMsg.getErrorInfo());
        }
    };

    public void checkIsPay(String taskOrderId){
        // Cancels the previous request first, so the helper holds at most one request at a time.
        stopRequest() ;
        HashMap<String , Object> params = new HashMap<>() ;
        params.put("taskOrderId" , taskOrderId) ;
        netRequest = NetRequestUtils.post()
                .url(RequestUtils.generateUrl("/order/check/finish/v1000"))
                .tag(context)
                .params(RequestUtils.completionSignParmas(params))
                .bulid();
        netRequest.execute(jsonReqestListenner);
    }
    //取消请求
    public void stopRequest(){
        if(netRequest!=null){
            netRequest.cancel();
            netRequest = null;
        }
    }
    /*返回数据接口*/
    public interface OnHelperCB{
        void onIsPayResponse(boolean restate , String errorMessage);
    }
}
