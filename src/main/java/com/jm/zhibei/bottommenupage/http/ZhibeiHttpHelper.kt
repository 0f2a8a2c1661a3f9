package com.jm.zhibei.bottommenupage.http

import android.app.Activity

import com.jm.zhibei.bottommenupage.bean.ZhibeiAdvanceTimePlan
import com.jm.zhibei.bottommenupage.bean.ZhibeiOrder
import com.jm.zhibei.bottommenupage.bean.ZhibeiOrderDetail
import com.jm.zhibei.bottommenupage.bean.ZhibeiProduct
import com.jm.zhibei.bottommenupage.bean.ZhibeiProductBanner
import com.jm.zhibei.bottommenupage.bean.ZhibeiProductDetail
import com.jm.zhibei.bottommenupage.bean.ZhibeiProductSearch
import com.jm.zhibei.bottommenupage.bean.ZhibeiProductTimePlan
import com.jy.controller_yghg.Application.CybeDexApplication
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.data.LoginInfoManager
import com.jy.controller_yghg.net.Listener.DialogCallback
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.NetRequestUtils

import java.io.File
import java.util.HashMap

/**
 * Every request is a POST tagged with the calling Activity. Each carries an Authorization header
 * read from LoginInfoManager at call time, so a changed login sign applies from the next request
 * on.
 */
object ZhibeiHttpHelper
{
    /**获取产品横幅广告图片*/
    fun getProductBanner(tag:Activity,callback: JsonCallback<ZhibeiProductBanner>)
    {
        // The map is empty, but it still goes through completionSignAndLanguAgeParmas like every
        // other request.
        val params = HashMap<String, Any>()
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_BANNER)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**获取产品网红直播时间表*/
    fun getProductTimePlan(tag:Activity,callback: JsonCallback<ZhibeiProductTimePlan>)
    {
        val params = HashMap<String, Any>()
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_TIME_PLAN)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**获取产品预告时间表*/
    fun getAdvanceTimePlan(tag:Activity,callback: JsonCallback<ZhibeiAdvanceTimePlan>)
    {
        val params = HashMap<String, Any>()
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_TIME_PLAN_ADVANCE)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**获取产品列表数据*/
    fun getProductList(tag:Activity,params:HashMap<String,Any>,url:String,callback: JsonCallback<ZhibeiProduct>)
    {
        // Unlike the other methods, url is used as given and is not passed through generateUrl, so
        // the caller must supply the final url. One list call can serve several endpoints, such as
        // ZHIBEI_PRODUCT_UNDERWAY or ZHIBEI_PRODUCT_ADVANCE. The caller's map is passed into
        // completionSignAndLanguAgeParmas.
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**获取热门搜索标题*/
    fun getProductSearchTag(tag:Activity,callback: JsonCallback<ZhibeiProductSearch>)
    {
        val params = HashMap<String, Any>()
        NetRequestUtils.post().url(RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_SEARCH_TAG)).tag(tag)
        			.header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign())
        			.params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    
    }
    /**获取zhibei产品详情*/
    fun getZhibeiProductDetail(tag:Activity,productId:Long,callback: JsonCallback<ZhibeiProductDetail>)
    {
        val params = HashMap<String, Any>()
        // productId is boxed into the Any map. The key name must match exactly what the server
        // reads.
        params["productId"] = productId
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_DETAIL)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**下单支付*/
    fun addZhibeiOrder(tag:Activity,productId:Long,callback: JsonCallback<CybeDexResponseImp>)
    {
        val params = HashMap<String, Any>()
        params["productId"] = productId
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_ORDER_ADD)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**提交多商铺情况*/
    fun checkedZhibeiShop(tag:Activity,orderId:Long,ShopName:String,callback: JsonCallback<CybeDexResponseImp>)
    {
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        // The key is "ShopName" with a capital S, while "orderId" is lower camel case. Keys are
        // sent as literal strings, so keep each casing as written.
        params["ShopName"] = ShopName
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_CHECKED_SHOP)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**批量提交快递单号*/
    fun submitZhibeiOrderNumber(tag:Activity,orderId:Long,OrderNumber:String,callback: JsonCallback<CybeDexResponseImp>)
    {
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        // "OrderNumber" is capitalised, unlike "orderId". The casing is part of the key and must
        // not be normalised.
        params["OrderNumber"] = OrderNumber
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_SUBMIT_ORDER_NUMBER)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**获取直播 2订单列表数据*/
    fun getZhibeiOrderList(tag:Activity,OrderStateTab:Int,pageIndex:Int,pageSize:Int,callback: JsonCallback<ZhibeiOrder>)
    {
        val params = HashMap<String, Any>()
        // "OrderStateTab", "pageIndex" and "pageSize" are sent exactly as given. No range or zero
        // check is done here, so paging bounds are the caller's concern.
        params["OrderStateTab"] = OrderStateTab
        params["pageIndex"] = pageIndex
        params["pageSize"] = pageSize
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_ORDER_LIST)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**获取直播 2订单列表数据详情*/
    fun getZhibeiOrderDetail(tag:Activity,orderId:Long,callback: DialogCallback<ZhibeiOrderDetail>)
    {
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_ORDER_DETAIL)
        // This is the only method that takes a DialogCallback instead of a JsonCallback. Callers
        // must pass that type.
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }

    /**上传图片信息*/
    fun uploadZhibeiOrderImage(tag:Activity,orderId:Long,file:File,callback: JsonCallback<CybeDexResponseImp>)
    {
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_ORDER_UPLOAD_IMAGE)
        // The file is added through param("file", ...) on its own. It is not in the map given to
        // completionSignAndLanguAgeParmas, so only orderId takes part in that step.
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).param("file",file).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**放弃订单*/
    fun giveUpZhibeiOrder(tag:Activity,orderId:Long,callback: JsonCallback<CybeDexResponseImp>)
    {
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_ORDER_GIVE_UP)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**删除订单*/
    fun removeZhibeiOrder(tag:Activity,orderId:Long,callback: JsonCallback<CybeDexResponseImp>)
    {
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_ORDER_REMOVE)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
}
