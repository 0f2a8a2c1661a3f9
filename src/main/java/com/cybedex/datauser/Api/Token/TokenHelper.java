/*
 * Fetches a token from the server, caches it in local storage and reports the outcome to an
 * OnHelperCB. getTokenReques cancels any request still held, then posts to the token endpoint. On
 * success the shared callback caches the token with saveToken before passing it on, so the cache
 * is written ahead of the listener call. getToken, saveToken and deleteTokenCahce each open a
 * fresh SpConnecter on the same store name, so they all read and write one cached object.
 */
package com.cybedex.datauser.Api.Token;

import android.content.Context;
import android.util.Log;

import com.cybedex.datauser.Constans.ApiPath;
import com.cybedex.datauser.Model.Bean.TokenBean;
import com.cybedex.datauser.Model.Imp.TokenImp;
import com.jy.controller_yghg.Model.Token;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;
import com.jy.midlayer_localdata.Sharepreference.SpConnecter;

import java.util.HashMap;
import java.util.Map;

public class TokenHelper {
    /**
     * Store name shared by every SpConnecter in this class; changing it leaves tokens already
     * cached under the old name unreachable.
     */
    private final static  String TOKEN = "token_cache";
    private OnHelperCB onHelperCB;
    private Context context;
    private NetRequest getTokenRequest;
    private JsonCallback<TokenImp> getTokenReqestListenner=new JsonCallback<TokenImp>() {
        @Override
        public void onLogicSuccess(TokenImp tokenImp) {
            // Only a response that passes handleCybeDexResponse is cached. A rejected one reports
            // its own error message and leaves the cache as it was.
            if(ResponseUtils.handleCybeDexResponse(tokenImp)){
                Log.e("Log.e","tokenImp===== received");
                saveToken(tokenImp.getData());
                onHelperCB.onGetTokenResponse(true,tokenImp.getData(),null);
            }else{
                onHelperCB.onGetTokenResponse(false,null,tokenImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            // The numeric code is dropped; listeners get only the error text, with a null token.
            onHelperCB.onGetTokenResponse(false,null,errorMsg.getErrorInfo());
        }
    };

    public TokenHelper(Context mContext, OnHelperCB onHelperCB){
        this.context = mContext;
        this.onHelperCB = onHelperCB;
    }

    public void getTokenReques(){
        // Cancels and drops the previous request, so this helper holds only one at a time.
        stopGetToken();
        HashMap<String,Object> params = new HashMap<>();
        getTokenRequest = NetRequestUtils.post()
                .url(ApiPath.API_USER_GET_TOKEN)
                .tag(context)
                .params(RequestUtils.completionLanguageParmas(params))
                .bulid();
        getTokenRequest.execute(getTokenReqestListenner);
    }

    public void stopGetToken(){
        if(getTokenRequest!=null){
            getTokenRequest.cancel();
            getTokenRequest=null;
        }
    }

    public Token getToken(){
        SpConnecter spConnecter = new SpConnecter(TOKEN);
        TokenBean tokenBean = spConnecter.loadObject(TokenBean.class);
        // getTokenBean returns the bean itself, so this yields the loaded bean, or null when
        // loadObject gives null.
        return tokenBean!=null&&tokenBean.getTokenBean()!=null?tokenBean.getTokenBean():null;
    }

    public void saveToken(Token token){
        // TokenBean copies only the token string; for a null token a bean with no token set is
        // still saved.
        TokenBean tokenBean = new TokenBean(token);
        SpConnecter spConnecter = new SpConnecter(TOKEN);
        spConnecter.saveObject(tokenBean);
    }

    public void deleteTokenCahce(){
        SpConnecter spConnecter = new SpConnecter(TOKEN);
        spConnecter.delete();
    }

    public interface OnHelperCB{
        void onGetTokenResponse(boolean isSuccess,Token token,String errorMsg);
    }
}
