/*
 * Fetches the withdrawal account list with an authorized POST and reports the outcome through
 * OnHelperCB. getAcctList cancels any earlier request held in netRequest, then builds and runs a
 * new one. The shared JsonCallback turns either result into a single getAcctListResponse call.
 * stopNetRequest cancels and clears the pending request.
 */
package com.lanmevio.data.withdraw.Api.AcctList;

import android.content.Context;

import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Model.AcctListModel;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class AcctListHelper {
    private Context mContext;
    private OnHelperCB onHelperCB;
    private NetRequest netRequest;

    public AcctListHelper(Context context, OnHelperCB cb) {
        mContext = context;
        onHelperCB = cb;
    }

    public interface OnHelperCB{
        void getAcctListResponse(boolean isSuccess, AcctListModel model, String errorMsg);

    }

    /**
     * Shared by every request: success passes the model with a null message, and an error passes a
     * null model with the error text.
     */
    private JsonCallback<AcctListModel> reqestListenner = new JsonCallback<AcctListModel>() {
        @Override
        public void onLogicSuccess(AcctListModel model) {
            onHelperCB.getAcctListResponse(true,model,null);
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            onHelperCB.getAcctListResponse(false,null,errorMsg.getErrorInfo());
        }
    };

    public void getAcctList() {
        // Cancels any pending request first, so at most one list request is held at a time.
        stopNetRequest();

        HashMap<String, Object> parms = new HashMap<String, Object>();

        netRequest = NetRequestUtils.post().url(RequestUtils.generateUrl("/wallet/account/list"))
                .tag(mContext)
                .header("Authorization", LoginInfoManager.instance(CybeDexApplication.Companion.getInstance()).getLoginSign())
                .params(RequestUtils.completionSignAndLanguAgeParmas(parms))
                .bulid();

        netRequest.execute(reqestListenner);
    }

    public void stopNetRequest(){
        if (netRequest != null){
            netRequest.cancel();
            // Clearing the field makes a second call a no-op.
            netRequest = null;
        }
    }
}
