/*
 * Requests user info for the current login and passes the result to an OnHelperCB.
 * getCurrentUserInfo cancels any held request and builds the URL from a path in API_java through
 * generateUrl. It then adds an Authorization header taken from LoginInfoManager's login sign and
 * posts. The shared callback forwards UserInfoData on success or an error text on failure. Nothing
 * is cached here, so each call goes to the server.
 */
package com.cybedex.datauser.Api.UserInfo;

import android.content.Context;

import com.cybedex.datauser.Model.Imp.UserInfoImp;
import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Model.UserInfoData;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;
import com.jm.zhibei.bottommenupage.http.API_java;

import java.util.HashMap;
import java.util.Map;

public class UserInfoHelper {
    private OnHelperCB onHelperCB;
    private Context context;
    private NetRequest netRequest;

    public UserInfoHelper(Context mContext,OnHelperCB onHelperCB){
        this.context = mContext;
        this.onHelperCB = onHelperCB;
    }

    public void getCurrentUserInfo(){
        // Cancels and drops any earlier request so only the newest one is held.
        stopNetRequest();
        HashMap<String,Object> params = new HashMap<>();
        String url = API_java.LOGIN_USER_INFO;
        url = RequestUtils.generateUrl(url);
        netRequest = NetRequestUtils.post()
                .url(url)
                .tag(context)
                .header("Authorization", LoginInfoManager.instance(CybeDexApplication.Companion.getInstance()).getLoginSign())
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid();
        netRequest.execute(jsonRequestListener);
    }

    public void stopNetRequest(){
        if(netRequest!=null){
            netRequest.cancel();
            netRequest=null;
        }
    }
    private JsonCallback<UserInfoImp> jsonRequestListener = new JsonCallback<UserInfoImp>() {
        @Override
        public void onLogicSuccess(UserInfoImp userInfoImp) {
            // A response rejected by handleCybeDexResponse is reported with null data and its own
            // error message.
            if(ResponseUtils.handleCybeDexResponse(userInfoImp)){
                onHelperCB.getUserInfoResponse(true,userInfoImp.getData(),null);
            }else{
                onHelperCB.getUserInfoResponse(false,null,userInfoImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            // The error code is ignored; only the error text reaches the listener, with null data.
            onHelperCB.getUserInfoResponse(false,null,errorMsg.getErrorInfo());
        }
    };


    public interface OnHelperCB{
        void getUserInfoResponse(boolean isSuccess,UserInfoData userInfoData,String errorMsg);
    }
}
