/*
 * NetRequestFactory.create picks GET or POST and returns a NetRequestCfg whose chained setters
 * gather the url, tag, headers, plain parameters and file parts. bulid wraps that config in a
 * NetRequest that keeps a reference to it, so later changes to the builder reach later execute
 * calls. execute copies everything into an OkGo request and turns each outcome into a NetResponse.
 * cancel only sets a flag that deliver checks; the OkGo call itself is not stopped.
 */
package com.jy.controller_yghg.net;

import com.jy.controller_yghg.net.Listener.RequestListener;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.Model.ErrorType;
import com.jy.controller_yghg.net.Model.Method;
import com.jy.controller_yghg.net.Model.NetResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One request built by NetRequestFactory and sent through OkGo. The listener hears onStart, the
 * progress, onResponse with the body or the failure, and onFinish, on the main thread.
 */
public class NetRequest {

    private final NetRequestFactory.NetRequestCfg cfg;
    /**
     * Volatile, so deliver sees a cancel made from any thread. Once set, it is never cleared, so
     * executing the same NetRequest again delivers nothing.
     */
    private volatile boolean canceled;

    private NetRequest(NetRequestFactory.NetRequestCfg cfg) {
        this.cfg = cfg;
    }

    public void execute(final RequestListener listener) {
        // Every Method value other than GET becomes a POST.
        BaseRequest request = cfg.method == Method.GET ? OkGo.get(cfg.url) : OkGo.post(cfg.url);
        request.tag(cfg.tag);
        // Headers go out in insertion order; a key set twice on the builder keeps only its last
        // value.
        for (Map.Entry<String, String> header : cfg.headers.entrySet()) {
            request.headers(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, Object> param : cfg.params.entrySet()) {
            // Values are turned into text: 42L gives "42", and a null value gives "null".
            request.params(param.getKey(), String.valueOf(param.getValue()));
        }
        // File parts are added after all plain parameters, whatever order the builder calls came
        // in.
        for (Map.Entry<String, File> file : cfg.files.entrySet()) {
            request.params(file.getKey(), file.getValue());
        }
        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                listener.onStart();
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                NetResponse netResponse = new NetResponse();
                netResponse.setSuccess(true);
                netResponse.setData(body);
                netResponse.setCode(response.code());
                deliver(listener, netResponse);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                NetResponse netResponse = new NetResponse();
                netResponse.setSuccess(false);
                // A response with an error status keeps its code and counts as a server error;
                // without one, the code stays at its default 0.
                if (response != null) {
                    netResponse.setCode(response.code());
                    netResponse.setErrorMsg(new ErrorMsg(ErrorType.SERVER_ERROR, "服务器错误"));
                } else {
                    netResponse.setErrorMsg(new ErrorMsg(ErrorType.NET_ERROR, "网络连接错误"));
                }
                deliver(listener, netResponse);
            }

            @Override
            public void onAfter(String body, Exception e) {
                listener.onFinish();
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                listener.writeProgress(progress, networkSpeed);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                listener.readProgress(progress, networkSpeed);
            }
        });
    }

    /**
     * The answer of a cancelled request is dropped; its start and finish are still reported.
     */
    public void cancel() {
        canceled = true;
    }

    private void deliver(RequestListener listener, NetResponse netResponse) {
        // Progress callbacks bypass this check, so a cancelled upload still reports progress.
        if (!canceled) {
            listener.onResponse(netResponse);
        }
    }

    public static class NetRequestFactory {

        public static NetRequestCfg create(Method method) {
            return new NetRequestCfg(method);
        }

        public static class NetRequestCfg {
            private final Method method;
            private String url;
            private Object tag;
            /**
             * LinkedHashMap keeps entries in the order they were added, which is the order execute
             * sends them in.
             */
            private final Map<String, String> headers = new LinkedHashMap<>();
            private final Map<String, Object> params = new LinkedHashMap<>();
            private final Map<String, File> files = new LinkedHashMap<>();

            private NetRequestCfg(Method method) {
                this.method = method;
            }

            public NetRequestCfg url(String url) {
                this.url = url;
                return this;
            }

            public NetRequestCfg tag(Object tag) {
                this.tag = tag;
                return this;
            }

            public NetRequestCfg header(String key, String value) {
                headers.put(key, value);
                return this;
            }

            /**
             * Copies the entries at call time. Calling it again adds more, with later keys
             * overriding earlier ones.
             */
            public NetRequestCfg params(HashMap<String, Object> params) {
                this.params.putAll(params);
                return this;
            }

            public NetRequestCfg param(String key, File file) {
                files.put(key, file);
                return this;
            }

            public NetRequest bulid() {
                return new NetRequest(this);
            }
        }
    }
}
