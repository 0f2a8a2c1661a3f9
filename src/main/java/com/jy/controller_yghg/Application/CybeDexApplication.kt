/*
 * Sets up the app's third-party services when the application is created. It exposes the WeChat
 * API handle and a WeChat response listener as fields. The static instance is recorded in init, so
 * it points at the running application once the system constructs it. Mi push registration runs
 * only in the main process, while its logger is installed in every process. The Sugar database
 * context opened in onCreate is closed in onTerminate.
 */
package com.jy.controller_yghg.Application

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.jy.contexthook.HookApplication
import com.jy.controller_yghg.Constants.DebugConfig
import com.jy.controller_yghg.Interfaces.RespWechatInterface
import com.jy.controller_yghg.net.NetRequestUtils
import com.mob.MobSDK
import com.orm.SugarContext
import com.tencent.bugly.Bugly
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient

/*
 * 描述：    用来做获取app的全局变量，数据库访问
 *
 */
open class CybeDexApplication : HookApplication() {
    val TAG = "CybeDexApplication"

    init {
        app = this
    }

    override fun onCreate() {
        super.onCreate()
        // Runs first, so mWxApi is non-null by the time the rest of onCreate executes.
        registToWX()
        // ARouter's logging and debug mode are switched on before ARouter.init, which is when they
        // must be set, and only when DebugConfig reports a debug build.
        if(DebugConfig.isDebug()){
            ARouter.openLog()     // 打印日志
            ARouter.openDebug()
        }
        ARouter.init(this)
        //Bugly
        Bugly.init(
            applicationContext,
            "YOUR_BUGLY_APP_ID",
            true)
        SugarContext.init(this)
        Fresco.initialize(this)
        Utils.init(this)
        NetRequestUtils.init(this)
        initMiPush()
        //注册ShareSDK
        MobSDK.init(this)
    }
    private fun initMiPush() {
        if (shouldInit()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
        }
        val newLogger = object : LoggerInterface {
            override fun setTag(tag: String) {}
            override fun log(content: String, t: Throwable) {
                Log.d(TAG, content, t)
            }
            override fun log(content: String) {
                Log.d(TAG, content)
            }
        }
        Logger.setLogger(this, newLogger)
    }
    /**
     * Returns true only when an entry matches this process's pid and its name equals the package
     * name, which is the default main process. A process named like pkg:push returns false.
     */
    private fun shouldInit(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Some systems give no list; then this is not known to be the main process.
        val processInfos: List<ActivityManager.RunningAppProcessInfo> = am.runningAppProcesses ?: return false
        val mainProcessName = packageName
        val myPid = android.os.Process.myPid()
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }
    /*
     * 描述：    终止时将数据库链接关闭
     */
    override fun onTerminate() {
        super.onTerminate()
        SugarContext.terminate()

    }

    /*
            wechat支付
         */
    var mWxApi: IWXAPI? = null
    private fun registToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        // 将该app注册到微信
        mWxApi!!.registerApp("YOUR_WECHAT_APP_ID")
    }

    /*
            连接微信服务器的接口
         */
    var respWechatInterface: RespWechatInterface? = null


    companion object {


     private   var app: CybeDexApplication? = null

        val instance: CybeDexApplication
            /**
             * Synchronized so that concurrent first reads see one value. Normally app is already
             * set by init when the system creates the application.
             */
            @Synchronized get() {
            if(app == null) app = CybeDexApplication()
            return app!!
        }

    }
}
