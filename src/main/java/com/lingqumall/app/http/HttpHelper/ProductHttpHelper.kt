/*
 * Each public function names one UserProductApi endpoint and fills a HashMap keyed by its
 * parameter names. The private post helper passes that map through
 * RequestUtils.completionSignAndLanguAgeParmas, tags the request with the calling Activity and
 * runs it with the given JsonCallback. The two upload functions build their requests themselves,
 * because file parts go in through param(key, File) beside the processed map.
 */
package com.lingqumall.app.http.HttpHelper

import android.app.Activity

import com.jm.zhibei.bottommenupage.bean.ConfirmTip
import com.jm.zhibei.bottommenupage.bean.NoticeDetail
import com.jm.zhibei.bottommenupage.bean.OrderLastPostData
import com.jm.zhibei.bottommenupage.bean.TaskProductDetail
import com.jm.zhibei.bottommenupage.bean.TaskProductList
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.NetRequestUtils
import com.lingqumall.app.http.api.UserProductApi

import java.io.File
import java.util.HashMap

/**
 * Signed POST requests for the task products themselves, the notice, the user's city, and an
 * order's refund screenshot and appeal. The order calls live in UserProductHttpHelper.
 */
object ProductHttpHelper {
    /**
     * Parameterless endpoints pass an empty HashMap, which still goes through the processing step
     * in post.
     */
    fun getTaskProductList(tag: Activity, jsonCallback: JsonCallback<TaskProductList>) {
        post(tag, UserProductApi.API_TASK_PRODUCT_LIST, HashMap(), jsonCallback)
    }

    fun getPreheatProductList(tag: Activity, jsonCallback: JsonCallback<TaskProductList>) {
        post(tag, UserProductApi.API_TASK_PRODUCT_PREHEAT_LIST, HashMap(), jsonCallback)
    }

    fun getNoticeDetail(tag: Activity, jsonCallback: JsonCallback<NoticeDetail>) {
        post(tag, UserProductApi.API_NOTICE_DETAIL, HashMap(), jsonCallback)
    }

    fun setCurrentCity(tag: Activity, jsonCallback: JsonCallback<CybeDexResponseImp>, City: String) {
        post(tag, UserProductApi.API_USER_SET_CITY, hashMapOf<String, Any>("City" to City), jsonCallback)
    }

    fun getTaskProductDetail(tag: Activity, ProductId: Long, jsonCallback: JsonCallback<TaskProductDetail>) {
        post(tag, UserProductApi.API_TASK_PRODUCT_DETAIL, hashMapOf<String, Any>("ProductId" to ProductId), jsonCallback)
    }

    fun getConfirmTip(tag: Activity, jsonCallback: JsonCallback<ConfirmTip>) {
        post(tag, UserProductApi.API_TASK_PRODUCT_CONFIRM_TIP, HashMap(), jsonCallback)
    }

    /**
     * The out projection accepts a callback typed for OrderLastPostData, its subtypes or its
     * nullable form. Both ids are Longs, which NetRequest sends as text.
     */
    fun getLastCheckShopName(tag: Activity, ProductId: Long, OrderId: Long, jsonCallback: JsonCallback<out OrderLastPostData?>) {
        post(tag, UserProductApi.API_USER_ORDER_LAST_SHOP, hashMapOf<String, Any>("ProductId" to ProductId, "OrderId" to OrderId), jsonCallback)
    }

    /**
     * The screenshot goes under "file", outside the signed map.
     */
    fun fastRefundImage(tag: Activity, OrderId: Long, file: File, jsonCallback: JsonCallback<CybeDexResponseImp>) {
        // However param and params are chained, NetRequest.execute adds the plain parameters first
        // and the file part after them.
        NetRequestUtils.post().url(UserProductApi.API_USER_ORDER_FAST_REFUND).tag(tag)
                .param("file", file)
                .params(RequestUtils.completionSignAndLanguAgeParmas(hashMapOf<String, Any>("OrderId" to OrderId)))
                .bulid().execute(jsonCallback)
    }

    /**
     * Each image goes as its own file part, "file0", "file1", ...
     */
    fun postAppeal(tag: Activity, OrderId: String?, Content: String, imagePaths: ArrayList<String>, jsonCallback: JsonCallback<CybeDexResponseImp>) {
        val request = NetRequestUtils.post().url(UserProductApi.API_USER_ORDER_APPEAL).tag(tag)
        // An empty list adds no file part, and a path listed twice is uploaded twice under two
        // keys.
        for ((index, path) in imagePaths.withIndex()) {
            request.param("file$index", File(path))
        }
        request.params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
            // The map holds only non-null values, so a null OrderId is sent as an empty string
            // rather than left out.
            this["OrderId"] = OrderId ?: ""
            this["Content"] = Content
        })).bulid().execute(jsonCallback)
    }

    /**
     * Typed JsonCallback<*>, so one helper serves every response type.
     */
    private fun post(tag: Activity, url: String, params: HashMap<String, Any>, jsonCallback: JsonCallback<*>) {
        NetRequestUtils.post().url(url).tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid()
                .execute(jsonCallback)
    }
}
