/*
 * Tells the server that payment has started for a task and reports success or failure through
 * OnHelperCB.setIsPayResponse. setPay cancels any pending request, posts one signed parameter and
 * runs it with the shared listener. stopRequest cancels the held request.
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

public class SetPayStateHelper {
    private NetRequest netRequest ;
    private Context context;
    private OnHelperCB onHelperCB;
    public SetPayStateHelper(Context mContext , OnHelperCB onHelperCB){
        this.context = mContext;
        this.onHelperCB = onHelperCB;
    }


    /**
     * Maps the reply to the callback: (true, null) when ResponseUtils accepts it, otherwise false
     * with the response's error message, or with the ErrorMsg text on a request error. onHelperCB
     * must be non-null, because it is dereferenced here on every reply.
     */
    private JsonCallback<CybeDexResponseImp> jsonReqestListenner = new JsonCallback<CybeDexResponseImp>() {

        @Override
        public void onLogicSuccess(CybeDexResponseImp orderImp) {
            if (ResponseUtils.handleCybeDexResponse(orderImp)) {
                onHelperCB.setIsPayResponse(true,null);
            } else {
                onHelperCB.setIsPayResponse(false, orderImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            onHelperCB.setIsPayResponse(false, errorMsg.getErrorInfo());
        }
    };

    public void setPay(String taskOrderId){
        stopRequest() ;
        HashMap<String , Object> params = new HashMap<>() ;
        // The argument is sent under the key taskId, not taskOrderId.
        params.put("taskId" , taskOrderId) ;
        netRequest = NetRequestUtils.post()
                .url(RequestUtils.generateUrl("/task/click/pay/v1000"))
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
        void setIsPayResponse(boolean restate , String errorMessage);
    }
}
