/*
 * Asks the server whether a given password matches the user's current one, using a POST to
 * /user/change/password/check/v1000. checkOldPsw cancels any request held in netRequest before it
 * starts another. jsonRequestListener turns both a handled response and an error into one
 * onResponse(success, message) call.
 */
package com.cybedex.datauser.Api.ModifyPsw;

import android.content.Context;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

/**
 * 修改密码 Helper
 */
public class ModifyPswHelper {

    private Context mContext;
    private OnHelperCB onHelperCB;
    /**
     * The last started check, kept so stopNetRequest can cancel it.
     */
    private NetRequest netRequest;


    public ModifyPswHelper(Context context, OnHelperCB onHelperCB) {
        mContext = context;
        this.onHelperCB = onHelperCB;
    }

    //校验Old密码是否正确
    public void checkOldPsw(String password){
        stopNetRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Password",password);
        String path = RequestUtils.generateUrl("/user/change/password/check/v1000");

        netRequest = NetRequestUtils.post()
                .url(path)
                .tag(mContext)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid();
        netRequest.execute(jsonRequestListener);
    }


    /**
     * 停止网络请求
     */
    public void stopNetRequest(){
        if(netRequest != null){
            netRequest.cancel();
            netRequest = null;
        }
    }

    private JsonCallback<CybeDexResponseImp> jsonRequestListener = new JsonCallback<CybeDexResponseImp>() {
        @Override
        public void onLogicSuccess(CybeDexResponseImp cybeDexResponseImp) {
            if (ResponseUtils.handleCybeDexResponse(cybeDexResponseImp)) {
                // A passing check carries no message, so errMsg is null on success.
                onHelperCB.onResponse(true,null);
            } else {
                onHelperCB.onResponse(false,cybeDexResponseImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int errorLogicCode, ErrorMsg errorMsg) {
            // errorLogicCode is dropped; the callback only gets the error text.
            onHelperCB.onResponse(false,errorMsg.getErrorInfo());
        }
    };


    public interface OnHelperCB {

        void onResponse(boolean isSusc,String errMsg);

    }

}
