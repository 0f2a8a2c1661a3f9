/*
 * Parses a successful response straight into the subclass's type T and branches on its Status
 * flag. True goes to onLogicSuccess; false goes to onLoginError and then onError with code 0.
 * Parse exceptions and transport failures also end in onError, whose default body does nothing, so
 * errors are silent unless a subclass overrides it.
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
 * SimpleStringResquestListener
 * 自己解析后返回callback
 * <p/>
 */
public abstract class StringCallback<T extends CybeDexResponseImp> extends SimpleRequestListener {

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
                // A single parse into T; it needs the same generic binding that getTClass reads.
                T result = (T) new Gson().fromJson(response.getData(), getTClass());
                // Empty data parses to null, and the null access here throws into the catch below,
                // giving code 200.
                if (result.Status) {
                    onLogicSuccess(result);
                } else {
                    onLoginError(result);
                    onError(0, new ErrorMsg(ErrorType.Fail_ERROR, result.getErrorMessage()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError(200, new ErrorMsg(ErrorType.NET_ERROR, "网络连接失败"));
            }
        } else {
            // The transport's code and message pass through unchanged, with no default message.
            onError(response.getCode(), response.getErrorMsg());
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
    public void onLoginError(T result) {
        if (result.getErrorMessage() != null && !result.getErrorMessage().isEmpty()) {
            ToastUtils.shortToast(result.ErrorMessage);
        }
        switch (result.getErrorCode()) {
            // These two string codes both post MessageEvent(0) on the default EventBus.
            case "LOGIN_SIGN_NULL":
                EventBus.getDefault().post(new MessageEvent<>(0));
                break;
            case "LOGIN_CLIENT_IMEI_ERROR":
                EventBus.getDefault().post(new MessageEvent<>(0));
                break;
        }
    }

    /**
     * Empty by default; subclasses override it to show or handle errors.
     */
    public void onError(int code, ErrorMsg errorMsg) {

    }

    private Class getTClass() {

        return (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
