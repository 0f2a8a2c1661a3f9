/*
 * Stand-in for OkGo 2.x (com.lzy.okgo): what every request has (url, tag, headers, params) and
 * execute(), which runs it asynchronously on okhttp's threads with the client from OkGo, retries
 * on IOException up to OkGo's retry count, reads the body as text with download progress, and
 * posts the StringCallback methods to the main looper.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Holds a request's url, tag, headers and params, and execute() runs it on the client from OkGo,
 * calling onBefore on the main looper, directly when already there and otherwise posted. A failure
 * to build the request goes straight to onError. An IOException is retried by enqueueing a clone
 * while the retry count allows. A non-2xx answer is closed and reported as an
 * IllegalStateException. A successful body is read into memory with downloadProgress posted at
 * most every 100 ms and once at the end, then decoded with the Content-Type charset or UTF-8, and
 * a call found cancelled reports nothing further.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** OkGo.cancelTag(tag) cancels this request. */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Sets a header; the same name given again replaces the value. */
    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return self();
    }

    /**
     * Adds a text param. isReplace left empty or true replaces any earlier value of key; false
     * keeps earlier values and adds this one.
     */
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return self();
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParams.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParams.put(key, values);
        }
        values.add(value);
        return self();
    }

    /** Adds a file part; only a POST can carry it (sent as multipart/form-data). */
    public R params(String key, File file) {
        if (key == null || file == null) return self();
        List<File> files = fileParams.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParams.put(key, files);
        }
        files.add(file);
        return self();
    }

    /** Builds the okhttp request; upload progress goes to callback. */
    protected abstract Request generateRequest(StringCallback callback);

    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        if (tag != null) builder.tag(tag);
        return builder;
    }

    /** Sends the request asynchronously; see StringCallback for the order of the callbacks. */
    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onBefore(this);
        } else {
            final BaseRequest<R> request = this;
            okGo.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(request);
                }
            });
        }
        final Request request;
        try {
            request = generateRequest(callback);
        } catch (RuntimeException e) {
            deliverError(okGo.getDelivery(), callback, null, null, e);
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retried = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                if (retried < okGo.getRetryCount()) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                okGo.logException(e);
                deliverError(okGo.getDelivery(), callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                if (!response.isSuccessful()) {
                    response.close();
                    Exception e = new IllegalStateException("HTTP " + response.code() + " " + response.message());
                    okGo.logException(e);
                    deliverError(okGo.getDelivery(), callback, call, response, e);
                    return;
                }
                final String text;
                try {
                    text = readBody(okGo.getDelivery(), callback, response.body());
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (call.isCanceled()) return;
                deliverSuccess(okGo.getDelivery(), callback, call, response, text);
            }
        });
    }

    private static String readBody(Handler delivery, final StringCallback callback, ResponseBody body) throws IOException {
        final long total = body.contentLength();
        BufferedSource source = body.source();
        Buffer buffer = new Buffer();
        long start = System.currentTimeMillis();
        long lastReport = 0;
        long read;
        while ((read = source.read(buffer, 8192)) != -1) {
            long now = System.currentTimeMillis();
            if (now - lastReport >= 100) {
                lastReport = now;
                postProgress(delivery, callback, false, buffer.size(), total, start);
            }
        }
        postProgress(delivery, callback, false, buffer.size(), total, start);
        MediaType type = body.contentType();
        Charset charset = type != null ? type.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
        return buffer.readString(charset);
    }

    /** Posts upProgress (upload true) or downloadProgress with the speed since start. */
    static void postProgress(Handler delivery, final StringCallback callback, final boolean upload,
                             final long current, final long total, long start) {
        long elapsed = Math.max(1, System.currentTimeMillis() - start);
        final long speed = current * 1000 / elapsed;
        final float progress = total > 0 ? (float) current / total : (total == 0 ? 1f : 0f);
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (upload) callback.upProgress(current, total, progress, speed);
                else callback.downloadProgress(current, total, progress, speed);
            }
        });
    }

    private static void deliverSuccess(Handler delivery, final StringCallback callback, final Call call,
                                       final Response response, final String text) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(text, call, response);
                callback.onAfter(text, null);
            }
        });
    }

    private static void deliverError(Handler delivery, final StringCallback callback, final Call call,
                                     final Response response, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
