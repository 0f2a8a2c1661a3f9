/*
 * Performs the two WeChat OAuth steps against the public WeChat API. getwechat exchanges an
 * authorization code, app id and app secret for a token response (WechatRespModel).
 * getWechatUserInfo uses an access token and openid to fetch the user's profile
 * (WechatUserInfoModel). In WeChat's OAuth flow the token and openid come from the first step's
 * response. Both methods share one netRequest field, so starting either cancels whatever the other
 * had pending. Each step reports through its own OnHelperCB method.
 */
package com.lanmevio.data.withdraw.Api.WechatGet;

import android.content.Context;

import com.jy.controller_yghg.Model.WechatRespModel;
import com.jy.controller_yghg.Model.WechatUserInfoModel;
import com.jy.controller_yghg.Utils.LogUtils;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class WeChatHelper {
    private Context mContext;
    private OnHelperCB onHelperCB;
    private NetRequest netRequest;

    public WeChatHelper(Context mContext, OnHelperCB onHelperCB) {
        this.mContext = mContext;
        this.onHelperCB = onHelperCB;
    }

    public void getwechat(String code,String appId,String appsecret) {
        // The query string is built by plain concatenation, and grant_type is fixed to
        // authorization_code as WeChat's code exchange requires.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?"
                + "appid=" + appId
                + "&secret=" + appsecret
                + "&code=" + code
                + "&grant_type=authorization_code";
        // This also cancels a pending user-info call, since both steps share the field.
        stopNetRequest();
        HashMap<String, Object> requestModel = new HashMap<String, Object>();
        //请求
        netRequest = NetRequestUtils
                .get()
                .url(url)
                .tag(mContext)
                .params(RequestUtils.completionSignAndLanguAgeParmas(requestModel))
                .bulid();
        netRequest.execute(reqestListenner);
    }



    public void stopNetRequest() {
        if (netRequest != null) {
            netRequest.cancel();
            netRequest = null;
        }
    }

    public void getWechatUserInfo(String access_token,String openid) {
        // No Authorization header is sent to WeChat; the access token travels in the query string
        // instead.
        String url="https://api.weixin.qq.com/sns/userinfo?access_token="+access_token+"&openid="+openid;
        stopNetRequest();
        HashMap<String, Object> requestModel = new HashMap<String, Object>();
        //请求
        netRequest = NetRequestUtils
                .get()
                .url(url)
                .tag(mContext)
                .params(requestModel)
                .bulid();
        netRequest.execute(wechatUserInfoModelJSONRequestListener);
    }

    /**
     * 微信接口回调监听
     */
    private JsonCallback<WechatRespModel> reqestListenner = new JsonCallback<WechatRespModel>() {
        @Override
        public void onLogicSuccess(WechatRespModel orderImp) {
            // Only logs whether a body arrived, not its contents.
            LogUtils.e("WechatRespModel====== "+(orderImp != null ? "received" : "null"));
            // A null parsed body is turned into a failure with a fixed message, so the caller
            // never gets success true with a null model from this step.
            if (orderImp != null) {
                onHelperCB.onWechatResponse(true,orderImp, null);
            } else {
                onHelperCB.onWechatResponse(false,null, "数据为空");
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            onHelperCB.onWechatResponse(false,null,errorMsg.getErrorInfo());
        }
    };

    /**
     * 微信用户信息回调
     */
    private JsonCallback<WechatUserInfoModel> wechatUserInfoModelJSONRequestListener = new JsonCallback<WechatUserInfoModel>() {
        @Override
        public void onLogicSuccess(WechatUserInfoModel wechatUserInfoModel) {

            // Unlike the token step there is no null check, so a null model would be delivered
            // with success true.
            onHelperCB.onWechatInfoResponse(true,wechatUserInfoModel,null);
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            onHelperCB.onWechatInfoResponse(false,null,errorMsg.getErrorInfo());
        }
    };

    /**
     * 下面为请求回调的接口类
     */
    public interface OnHelperCB  {
        /**
         * Called once per getwechat request; wechatRespModel is non-null exactly when success is
         * true.
         */
        void onWechatResponse(boolean success,WechatRespModel wechatRespModel, String msg);
        /**
         * Called once per getWechatUserInfo request; on error the model is null and msg holds the
         * error text.
         */
        void onWechatInfoResponse(boolean success,WechatUserInfoModel wechatUserInfoModel, String msg);
    }
}
