/*
 * Builds the full request urls for the task-product, order, appraisal, notice, city and invitation
 * calls by appending a fixed path to NetConstants.getHost(). Each path ends in the same "/v1000"
 * suffix.
 */
package com.lingqumall.app.http.api

import com.jy.controller_yghg.Constants.NetConstants

/**
 * Task-product (代购) and invitation urls. The host is read once, when this object is first used.
 */
object UserProductApi {
    /**
     * The paths under /experience/ cover the flow of a task product: the product list, preheat
     * list, detail and confirm tip, the apply call, the order's shop check, number submission,
     * list, detail, removal, give-up and appeal, and appraisal apply, cancel and image upload.
     */
    val API_USER_TASK_PRODUCT_APPLY = NetConstants.getHost() + "/experience/product/apply/v1000"
    val API_USER_PRODUCT_CHECK_SHOP = NetConstants.getHost() + "/experience/order/checked/shop/v1000"
    val API_USER_PRODUCT_POST_ORDER_NUMBER = NetConstants.getHost() + "/experience/order/submit/ordernumber/v1000"
    val API_USER_TASK_PRODUCT_LIST = NetConstants.getHost() + "/experience/order/list/v1000"
    val API_USER_ORDER_DELETE = NetConstants.getHost() + "/experience/order/remove/v1000"
    val API_USER_ORDER_CANCEL = NetConstants.getHost() + "/experience/order/giveup/v1000"
    val API_USER_ORDER_DETAIL = NetConstants.getHost() + "/experience/order/detail/v1000"
    val API_ORDER_EVALUATE_APPLY = NetConstants.getHost() + "/experience/appraisal/apply/v1000"
    val API_ORDER_EVALUATE_CANCEL = NetConstants.getHost() + "/experience/appraisal/cancel/v1000"
    val API_ORDER_EVALUATE_UPLOAD_IMAGE = NetConstants.getHost() + "/experience/appraisal/upload/image/v1000"
    val API_TASK_PRODUCT_LIST = NetConstants.getHost() + "/experience/product/list/v1000"
    val API_TASK_PRODUCT_PREHEAT_LIST = NetConstants.getHost() + "/experience/product/preheat/list/v1000"
    val API_TASK_PRODUCT_DETAIL = NetConstants.getHost() + "/experience/product/detail/v1000"
    val API_TASK_PRODUCT_CONFIRM_TIP = NetConstants.getHost() + "/experience/product/confirm/tip/v1000"
    val API_NOTICE_DETAIL = NetConstants.getHost() + "/experience/notice/detail/v1000"
    /**
     * This is the only path under /user/ in the first group. It sets the user's city.
     */
    val API_USER_SET_CITY = NetConstants.getHost() + "/user/city/set/v1000"
    val API_USER_ORDER_LAST_SHOP = NetConstants.getHost() + "/experience/order/last/shop/v1000"
    val API_USER_ORDER_FAST_REFUND = NetConstants.getHost() + "/experience/order/taobao/check/v1000"
    val API_USER_ORDER_APPEAL = NetConstants.getHost() + "/experience/order/appeal/v1000"

    /**
     * The invitation calls sit under /user/invite/. One lists the invited users, and one lists
     * their orders.
     */
    val API_INVITATION_USER_LIST = NetConstants.getHost() + "/user/invite/list/v1000"
    val API_INVITATION_USER_ORDER_LIST = NetConstants.getHost() + "/user/invite/order/list/v1000"
}
