/*
 * Sends the requests behind a task-product order, from applying for a trial, through shop and
 * order-number submission and order listing, to cancelling, deleting, viewing detail and
 * evaluating with an image. Every method posts to a UserProductApi URL, tags the request with the
 * Activity, and builds a HashMap of fields passed through completionSignAndLanguAgeParmas. The
 * parsed response goes to the callback; no method returns a value or adds an Authorization header.
 */
package com.jm.zhibei.bottommenupage.http

import android.app.Activity

import com.jm.zhibei.bottommenupage.bean.OrderDetail
import com.jm.zhibei.bottommenupage.bean.UserTaskProductOrder
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.NetRequestUtils
import com.lingqumall.app.http.api.UserProductApi

import java.io.File
import java.util.HashMap

object UserProductHttpHelper {
    /**
     * Applies for one product's trial by its id. The reply is typed only as the generic response,
     * so no product data comes back through this call.
     */
    fun applyTaskTrial(tag: Activity, ProductId: Long, jsonCallback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post().url(UserProductApi.API_USER_TASK_PRODUCT_APPLY).tag(tag!!)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["ProductId"] = ProductId
                }))
                .bulid()
                .execute(jsonCallback)
    }
    /**
     * Sends the shop name together with both the product and the order it belongs to, so the
     * server gets all three values in one request.
     */
    fun checkShopName(tag: Activity, ShopName: String, ProductId: Long, OrderId: Long, jsonCallback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post().url(UserProductApi.API_USER_PRODUCT_CHECK_SHOP).tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["ShopName"] = ShopName
                    this["ProductId"] = ProductId
                    this["OrderId"] = OrderId
                }))
                .bulid()
                .execute(jsonCallback)
    }
    /**
     * Submits an order number for a product under a shop name. Only ProductId identifies the task
     * here; unlike checkShopName, no OrderId is sent.
     */
    fun postOrderNumber(tag: Activity, ProductId: Long, ShopName: String, OrderNumber: String, jsonCallback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post().url(UserProductApi.API_USER_PRODUCT_POST_ORDER_NUMBER).tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["ProductId"] = ProductId
                    this["ShopName"] = ShopName
                    this["OrderNumber"] = OrderNumber
                }))
                .bulid()
                .execute(jsonCallback)
    }
    /**
     * Returns one page of orders filtered by State. pageIndex and size pass through unchanged, so
     * the caller controls the paging, unlike getInvitationUserList, which fixes page 1 and size
     * 999; size is sent under the key pageSize.
     */
    fun getUserTaskProductOrderList(tag: Activity, pageIndex: Int, size: Int, State: Int, jsonCallback: JsonCallback<UserTaskProductOrder>) {
        NetRequestUtils.post().url(UserProductApi.API_USER_TASK_PRODUCT_LIST).tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["State"] = State
                    this["pageIndex"] = pageIndex
                    this["pageSize"] = size
                }))
                .bulid()
                .execute(jsonCallback)
    }
    /**
     * Sends the same single OrderId body as cancelOrder; only the endpoint differs.
     */
    fun deleteOrder(tag: Activity, OrderId: Long, jsonCallback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post().url(UserProductApi.API_USER_ORDER_DELETE).tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["OrderId"] = OrderId
                }))
                .bulid()
                .execute(jsonCallback)
    }
    fun cancelOrder(tag: Activity, OrderId: Long, jsonCallback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post().url(UserProductApi.API_USER_ORDER_CANCEL).tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["OrderId"] = OrderId
                }))
                .bulid()
                .execute(jsonCallback)
    }
    /**
     * Uses the same OrderId body as the other order calls, but the callback is typed OrderDetail
     * instead of the generic response.
     */
    fun orderDetail(tag: Activity, OrderId: Long, jsonCallback: JsonCallback<OrderDetail>) {
        NetRequestUtils.post().url(UserProductApi.API_USER_ORDER_DETAIL).tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["OrderId"] = OrderId
                }))
                .bulid()
                .execute(jsonCallback)
    }
    /**
     * Applying for and cancelling an evaluation send an identical OrderId body and differ only by
     * endpoint.
     */
    fun applyEvaluate(tag: Activity, OrderId: Long, jsonCallback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post().url(UserProductApi.API_ORDER_EVALUATE_APPLY).tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["OrderId"] = OrderId
                }))
                .bulid()
                .execute(jsonCallback)
    }
    fun cancelEvaluate(tag: Activity, OrderId: Long, jsonCallback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post().url(UserProductApi.API_ORDER_EVALUATE_CANCEL).tag(tag)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["OrderId"] = OrderId
                }))
                .bulid()
                .execute(jsonCallback)
    }
    /**
     * The image is attached under the key file through param, separately from the signed map. The
     * id here goes under the lowercase key orderId, not OrderId as in the other order calls.
     */
    fun uploadEvaluateImage(tag: Activity, orderId: Long, file: File, callback: JsonCallback<CybeDexResponseImp>) {
        NetRequestUtils.post().url(UserProductApi.API_ORDER_EVALUATE_UPLOAD_IMAGE).tag(tag)
                .param("file", file)
                .params(RequestUtils.completionSignAndLanguAgeParmas(HashMap<String, Any>().apply {
                    this["orderId"] = orderId
                }))
                .bulid().execute(callback)
    }
}
