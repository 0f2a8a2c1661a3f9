/*
 * Sets up the shared OkGo HTTP client with the Application and offers entry points that build GET
 * or POST request configurations through NetRequest's factory. init must run before any request so
 * that the OkGo singleton is ready. stopRequest cancels requests that were registered under a tag.
 */
package com.jy.controller_yghg.net;

import android.app.Application;

import com.jy.controller_yghg.net.Model.Method;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.logging.Level;

/**
 * @description: 网络请求初始化方法
 */

public class NetRequestUtils {
    /**
     * 网络请求初始化方法
     * @param app
     */
    public static void init(Application app){
        OkGo.init(app);
        // Timeouts are in milliseconds (60000 ms = 60 s), caching is turned off, and a failed
        // request is retried up to 3 times; any exception here is only printed.
        try {
            //以下都不是必须的，根据需要自行选择
            OkGo.getInstance().debug("OkGo", Level.INFO, true)                //是否打开调试
                    .setConnectTimeout(60000L)               //全局的连接超时时间
                    .setReadTimeOut(60000L)                  //全局的读取超时时间
                    .setWriteTimeOut(60000L)               //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)    //设置缓存模式
                    .setCacheTime(-1)                  //设置缓存时间
                    .setRetryCount(3);                //设置重试次数
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GET 请求
     * @return
     */
    public static NetRequest.NetRequestFactory.NetRequestCfg get() {
        return NetRequest.NetRequestFactory.create( Method.GET );
    }


    /**
     * POST 请求
     * @return
     */
    public static NetRequest.NetRequestFactory.NetRequestCfg post() {
        return NetRequest.NetRequestFactory.create( Method.POST );
    }

    /**
     * 移除
     * @param obj
     */
    public static void stopRequest(Object obj) {
        // Cancels every pending request that was started with this same tag object.
        OkGo.getInstance().cancelTag(obj);
    }

}
