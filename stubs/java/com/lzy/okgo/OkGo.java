/*
 * Stand-in for OkGo 2.x (com.lzy.okgo): the global entry point. Holds the settings and hands the
 * HTTP work to one okhttp3 OkHttpClient (timeouts, optional java.util.logging request log), builds
 * GET/POST requests, and cancels requests by tag. Callbacks are posted to the main looper.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

    private static Application context;
    private static OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount = 0;
    private Logger logger;
    private Level logLevel;
    private boolean logException;

    private OkGo() {
    }

    /** Must be called once, before getInstance() is configured (normally in Application.onCreate); starts afresh. */
    public static void init(Application app) {
        context = app;
        instance = null;
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("call OkGo.init(Application) first");
        return context;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    /** The type argument only mirrors callers that write OkGo.get<String>(url); the body is always text. */
    public static <T> GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request line and its response code (or failure) to java.util.logging logger tag at level. */
    public OkGo debug(String tag, Level level, boolean isLogException) {
        logger = Logger.getLogger(tag);
        logLevel = level;
        logException = isLogException;
        final Logger log = logger;
        final Level lvl = level;
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                log.log(lvl, "--> " + request.method() + " " + request.url());
                long start = System.nanoTime();
                try {
                    Response response = chain.proceed(request);
                    long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                    log.log(lvl, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
                    return response;
                } catch (IOException e) {
                    log.log(lvl, "<-- HTTP FAILED: " + request.url() + " " + e);
                    throw e;
                }
            }
        });
        client = null;
        return this;
    }

    public OkGo setConnectTimeout(long connectTimeout) {
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setReadTimeOut(long readTimeOut) {
        builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setWriteTimeOut(long writeTimeout) {
        builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    /** A request that fails with an IOException is sent again up to this many times. */
    public OkGo setRetryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must be >= 0");
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = builder.build();
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** Cancels every queued or running request whose tag equals tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        OkHttpClient c = getOkHttpClient();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** Used by requests to report failures when debug(..., true) asked for exception logging. */
    public void logException(Throwable e) {
        if (logger != null && logException) logger.log(logLevel, "OkGo request failed", e);
    }
}
