/*
 * Keeps the relative endpoint paths for the product and order requests in one object;
 * ZhibeiHttpHelper turns each into a url with RequestUtils.generateUrl before posting. The setters
 * are private, so other code can read a path but never reassign it.
 */
package com.jm.zhibei.bottommenupage.http

object ZhibeiApi
{
    /**产品横幅广告图片*/
    var ZHIBEI_PRODUCT_BANNER = "/adverts/product/header/banner"
        private set
    /**产品网红直播时间表*/
    var ZHIBEI_PRODUCT_TIME_PLAN = "/product/timeplan/list"
        private set
    /**最后明天时间表*/
    var ZHIBEI_PRODUCT_TIME_PLAN_ADVANCE = "/product/timeplan/advance/list"
        private set
    /**产品当前直播中数据*/
    var ZHIBEI_PRODUCT_UNDERWAY = "/product/underway/list"
        private set
    /**最后明天直播品牌*/
    var ZHIBEI_PRODUCT_ADVANCE = "/product/advance/list"
        private set
    /**推荐分类标签*/
    var ZHIBEI_PRODUCT_SEARCH_TAG = "/product/search/hottag"
        private set
    /**zhibei产品详情*/
    var ZHIBEI_PRODUCT_DETAIL = "/product/detail"
        private set
    /**下单支付*/
    var ZHIBEI_ORDER_ADD = "/order/add"
        private set
    /**提交多商铺情况*/
    var ZHIBEI_CHECKED_SHOP = "/order/checked/shop"
        private set
    /**批量提交快递单号*/
    var ZHIBEI_SUBMIT_ORDER_NUMBER = "/order/submit/ordernumber"
        private set
    /**获取直播 2订单列表*/
    var ZHIBEI_ORDER_LIST = "/order/list"
        private set
    /**获取直播 2订单列表详情*/
    var ZHIBEI_ORDER_DETAIL = "/order/detail"
        private set
    /**上传图片信息*/
    var ZHIBEI_ORDER_UPLOAD_IMAGE = "/order/upload/image"
        private set
    /**放弃订单*/
    var ZHIBEI_ORDER_GIVE_UP = "/order/giveup"
        private set
    /**删除订单*/
    var ZHIBEI_ORDER_REMOVE = "/order/remove"
        private set
}
