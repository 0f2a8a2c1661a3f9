/*
 * Stand-in for OkGo 2.x (com.lzy.okgo): the callback of a request whose body is read as text.
 * Every method runs on the Android main looper. Order for one request: onBefore, then any
 * upProgress/downloadProgress, then onSuccess or onError, then onAfter. A request cancelled
 * through OkGo.cancelTag reports nothing after it is cancelled.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    /** Called when execute() is called, before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** The whole body as text (charset from Content-Type, UTF-8 when none); response is the 2xx response. */
    public abstract void onSuccess(String s, Call call, Response response);

    /**
     * Transport failure after the retries (response null), a non-2xx answer (response set, e is an
     * IllegalStateException naming the code), or a request that could not be built (call null).
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Last call for a request: the body text on success (e null), or null and the error. */
    public void onAfter(String s, Exception e) {
    }

    /** Bytes of the request body written so far; networkSpeed in bytes per second. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /** Bytes of the response body read so far; totalSize is -1 when the server sends no length. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
