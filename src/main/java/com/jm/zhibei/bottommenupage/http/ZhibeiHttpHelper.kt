/*
 * Sends product and order requests as POSTs, one method per endpoint, all built the same way. Each
 * fills a HashMap with the request fields, resolves a ZhibeiApi path with
 * RequestUtils.generateUrl, then chains NetRequestUtils.post() with the Activity as tag, an
 * Authorization header from LoginInfoManager, and the map passed through
 * RequestUtils.completionSignAndLanguAgeParmas. The outcome goes to the supplied callback, whose
 * type argument names the bean expected back. No state is kept between calls, and the login sign
 * is read anew on every request.
 */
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

object ZhibeiHttpHelper
{
    /**获取产品横幅广告图片*/
    fun getProductBanner(tag:Activity,callback: JsonCallback<ZhibeiProductBanner>)
    {
        // The map stays empty for this endpoint but still goes through
        // completionSignAndLanguAgeParmas, so the request carries whatever that helper adds even
        // with no fields of its own.
        val params = HashMap<String, Any>()
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_BANNER)
        // The builder order is post, url, tag, header, params, bulid, execute. The header value
        // comes from getLoginSign at call time, so each request carries whatever that returns at
        // the moment it is built.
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
        // Unlike its neighbours it skips generateUrl and uses url exactly as given. The caller's
        // own params map is handed to completionSignAndLanguAgeParmas, so callers choose both the
        // endpoint and the fields.
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**获取热门搜索标题*/
    fun getProductSearchTag(tag:Activity,callback: JsonCallback<ZhibeiProductSearch>)
    {
        val params = HashMap<String, Any>()
        // This is the same request as the others, written with the url resolved inline instead of
        // through a local val.
        NetRequestUtils.post().url(RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_SEARCH_TAG)).tag(tag)
        			.header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign())
        			.params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    
    }
    /**获取zhibei产品详情*/
    fun getZhibeiProductDetail(tag:Activity,productId:Long,callback: JsonCallback<ZhibeiProductDetail>)
    {
        val params = HashMap<String, Any>()
        // productId is boxed into the Any-valued map as a Long; for example, 42L is stored under
        // the key productId.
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
        // Keys are sent exactly as spelled, so this request mixes lower-camel orderId with
        // capitalised ShopName; submitZhibeiOrderNumber does the same with OrderNumber.
        params["ShopName"] = ShopName
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_CHECKED_SHOP)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**批量提交快递单号*/
    fun submitZhibeiOrderNumber(tag:Activity,orderId:Long,OrderNumber:String,callback: JsonCallback<CybeDexResponseImp>)
    {
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        params["OrderNumber"] = OrderNumber
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_SUBMIT_ORDER_NUMBER)
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**获取直播 2订单列表数据*/
    fun getZhibeiOrderList(tag:Activity,OrderStateTab:Int,pageIndex:Int,pageSize:Int,callback: JsonCallback<ZhibeiOrder>)
    {
        val params = HashMap<String, Any>()
        // OrderStateTab, pageIndex and pageSize are passed through unchecked, so zero, negative or
        // oversized values reach the server as they are. For example, pageIndex 1 with pageSize 20
        // sends those two numbers verbatim.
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
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }

    /**上传图片信息*/
    fun uploadZhibeiOrderImage(tag:Activity,orderId:Long,file:File,callback: JsonCallback<CybeDexResponseImp>)
    {
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_ORDER_UPLOAD_IMAGE)
        // The file is attached by its own param call under the key file. It is separate from the
        // map that goes through completionSignAndLanguAgeParmas, which here holds only orderId.
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).param("file",file).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
    /**放弃订单*/
    fun giveUpZhibeiOrder(tag:Activity,orderId:Long,callback: JsonCallback<CybeDexResponseImp>)
    {
        // giveUpZhibeiOrder and removeZhibeiOrder build identical requests with only orderId and
        // differ only in the ZhibeiApi path they resolve.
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
        // Like every method here it returns Unit, so success or failure can only be observed
        // through the callback.
        NetRequestUtils.post().url(url).tag(tag).header("Authorization",LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign()).params(RequestUtils.completionSignAndLanguAgeParmas(params)).bulid().execute(callback)
    }
}
