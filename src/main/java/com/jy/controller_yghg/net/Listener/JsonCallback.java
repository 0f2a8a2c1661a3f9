/*
 * Turns a raw network response into a typed result for subclasses. A successful transport response
 * is parsed as JSON, and its Status flag splits logic success, which reaches onLogicSuccess, from
 * logic failure, which goes to onLoginError and then onError. Every failure path ends in a toast
 * through onError. The target class comes from the subclass's generic argument, so a concrete
 * subclass must bind T directly.
 */
package com.jy.controller_yghg.net.Listener;

import com.google.gson.Gson;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.MessageEvent;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.Model.ErrorType;
import com.jy.controller_yghg.net.Model.NetResponse;

import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

/**
 * JsonCallback
 * 自己解析后返回callback
 * <p/>
 */
public abstract class JsonCallback<T extends CybeDexResponseImp> extends SimpleRequestListener {

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onResponse(NetResponse response) {
        if (response.isSuccess()) {
            try {
                // Parses first as the base response type only to read Status; the second, typed
                // parse runs only when Status is true.
                CybeDexResponseImp responseImp = new Gson().fromJson(response.getData(), CybeDexResponseImp.class);
                if (responseImp.Status) {
                    T result = (T) new Gson().fromJson(response.getData(), getTClass());
                    onLogicSuccess(result);
                } else {
                    onLoginError(responseImp);
                    onError(0, new ErrorMsg(ErrorType.Fail_ERROR, responseImp.getErrorMessage()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while parsing is reported as a network failure with code 200,
                // including a type argument that getTClass cannot read.
                onError(200, new ErrorMsg(ErrorType.NET_ERROR, "网络连接失败"));
            }
        } else {
            int code = response.getCode();
            ErrorMsg errorMsg = response.getErrorMsg();
            // onError calls getErrorInfo on this object, so a default message stands in when the
            // transport supplies none.
            if (errorMsg == null) {
                errorMsg = new ErrorMsg(ErrorType.NET_ERROR, "网络连接错误");
            }
            onError(code, errorMsg);
        }
    }

    /**
     * 请求逻辑成功返回数据
     *
     * @param result
     */
    public abstract void onLogicSuccess(T result);

    /**
     * 登录错误  通过EventBus发送事件
     *
     * @param result
     */
    public void onLoginError(CybeDexResponseImp result) {
        if (result.getErrorMessage() != null && !result.getErrorMessage().isEmpty()) {
            ToastUtils.shortToast(result.ErrorMessage);
        }
        // Error codes 401 and 403 both post the same MessageEvent(0) on the default EventBus;
        // other codes post nothing.
        switch (result.getErrorCode()) {
            case "401":
                EventBus.getDefault().post(new MessageEvent<>(0));
                break;
            case "403":
                EventBus.getDefault().post(new MessageEvent<>(0));
                break;
        }
    }

    public void onError(int code, ErrorMsg errorMsg) {
        String codeInfo = "";
        // Example: code 500 with info "x" shows "x(500)", while code 0, as sent for logic
        // failures, shows just "x".
        if (code != 0) {
            codeInfo = "(" + code + ")";
        }
        ToastUtils.shortToast(errorMsg.getErrorInfo() + codeInfo);
    }

    private Class getTClass() {

        // Reads T from the direct superclass's type arguments, so the runtime class must extend
        // JsonCallback with a concrete class argument, as an anonymous new JsonCallback<Foo>(){}
        // does.
        return (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
