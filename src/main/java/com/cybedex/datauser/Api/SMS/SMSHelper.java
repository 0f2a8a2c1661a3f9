/*
 * Requests an SMS verification code from ApiPath.API_USER_SEND_CODE in one of two forms. The
 * three-argument getSMSCode packs the mobile number, password, a sign built from resultCode, the
 * IMEI and the device model into an SMSParameterModel. It serialises that model to JSON with Gson,
 * AES-encrypts the string and sends it as the single data field. The one-argument form sends only
 * the mobile number. Both forms cancel the request held in getSMSCodeRequest first and share one
 * listener that reports through onGetSMSCodeResponse.
 */
package com.cybedex.datauser.Api.SMS;

import android.content.Context;

import com.google.gson.Gson;
import com.cybedex.datauser.Constans.ApiPath;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.SMSParameterModel;
import com.jy.controller_yghg.Utils.AES;
import com.jy.controller_yghg.Utils.LogUtils;
import com.jy.controller_yghg.Utils.PhoneUtils;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

/**
 * 描述：注册 手机号--》获取验证码 SMS
 */

public class SMSHelper {

    private Context mContext;
    private OnHelperCB mOnHelperCB;

    /**
     * The pending code request of either form; stopGetSMSCode cancels it and resets it to null.
     */
    private NetRequest getSMSCodeRequest;


    public interface OnHelperCB {

        /**
         * 获取验证码返回
         *
         * @param isSucc true 表示获取指定验证码的请求发送成功  false 此次获取验证码请求被拒绝，失败【根据返回结果错误信息不同来做不同的提示】
         * @param errInfo
         */
        void onGetSMSCodeResponse(boolean isSucc, String errInfo);

    }


    public SMSHelper(Context context, OnHelperCB onHelperCB) {
        mContext = context;
        mOnHelperCB = onHelperCB;
    }

    /**
     * 获取短信验证码
     *
     * @param account mobile
     * @param psw     password
     */
    public void getSMSCode(String account, String psw, String resultCode) {
        stopGetSMSCode();

        //token 签名串
        String sign = RequestUtils.stitchingSign(resultCode);

        String IMEI = PhoneUtils.getIMEI(mContext);
        String modelNuber = PhoneUtils.getSystemModel();

        SMSParameterModel model = new SMSParameterModel();
        model.setMobile(account);
        model.setPassword(psw);
        model.setSign(sign);
        model.setIMEI(IMEI);
        model.setModelNumber(modelNuber);

        Gson gson = new Gson();
        // The whole model becomes one JSON string so it can be encrypted as a unit.
        String parmsJson = gson.toJson(model);

        // The encrypted JSON becomes the only business field; language completion is added around
        // it afterwards.
        String data = AES.encrypt(parmsJson, "YOUR_AES_KEY");

        LogUtils.d("dataAES===== " + data);

        HashMap<String, Object> parms = new HashMap<>();
        parms.put("data", data);

        getSMSCodeRequest = NetRequestUtils.post()
                .url(ApiPath.API_USER_SEND_CODE)
                .tag(mContext)
                .params(RequestUtils.completionLanguageParmas(parms))
                .bulid();
        getSMSCodeRequest.execute(getSMSCodeRequestListener);

    }

    //手机号获取验证码
    public void getSMSCode(String mobile) {
        stopGetSMSCode();
        HashMap<String, Object> parms = new HashMap<>();
        // This form sends the mobile number unencrypted and without password, sign or device data.
        parms.put("mobile", mobile);
        getSMSCodeRequest = NetRequestUtils.post()
                .url(ApiPath.API_USER_SEND_CODE)
                .tag(mContext)
                .params(RequestUtils.completionLanguageParmas(parms))
                .bulid();
        getSMSCodeRequest.execute(getSMSCodeRequestListener);

    }


    /**
     * 停止获取MSM
     */
    public void stopGetSMSCode() {
        if (getSMSCodeRequest != null) {
            getSMSCodeRequest.cancel();
            getSMSCodeRequest = null;
        }
    }


    /*
     获取短信验证码 监听器
     */
    private JsonCallback<CybeDexResponseImp> getSMSCodeRequestListener = new JsonCallback<CybeDexResponseImp>() {
        @Override
        public void onLogicSuccess(CybeDexResponseImp cybeDexResponseImp) {

            if (ResponseUtils.handleCybeDexResponse(cybeDexResponseImp)) {
                mOnHelperCB.onGetSMSCodeResponse(true, null);
            } else {
                mOnHelperCB.onGetSMSCodeResponse(false, cybeDexResponseImp.getErrorMessage());
            }

        }

        @Override
        public void onError(int errorLogicCode, ErrorMsg errorMsg) {
            // Apart from the message text, the callback cannot tell a transport error from a
            // rejected send.
            mOnHelperCB.onGetSMSCodeResponse(false, errorMsg.getErrorInfo());
        }
    };

}
