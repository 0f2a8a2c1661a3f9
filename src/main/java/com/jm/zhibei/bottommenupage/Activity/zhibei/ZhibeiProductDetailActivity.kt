/*
 * Shows one product's detail and walks the user through claiming it, buying it elsewhere and
 * reporting the order. The detail is fetched from the server whenever the screen resumes with the
 * input overlay closed, on pull-to-refresh, and after each user action that changes server state.
 * Each fetch replaces productDetail and redraws every section through setUi, which branches on
 * prodcutStateByUser and orderState. A LastTimeCounter posts event code 18 each second, and
 * onMessageEvent turns those events into countdown text in tvTip. An overlay collects the shop
 * name or order number, depending on orderState.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.util.DisplayMetrics
import android.view.View

import com.blankj.utilcode.util.IntentUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.Activity.order.ItemPagerAdapter
import com.jm.zhibei.bottommenupage.Activity.task.SearchKeyWordsAdapter
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.Views.ActionBarClickListener
import com.jm.zhibei.bottommenupage.bean.ZhibeiProductDetail
import com.jm.zhibei.bottommenupage.data.IntentArgumentKey
import com.jm.zhibei.bottommenupage.http.ZhibeiHttpHelper
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Model.MessageEvent
import com.jy.controller_yghg.Utils.InputMethodUtils
import com.jy.controller_yghg.Utils.StatusBarTool
import com.jy.controller_yghg.Utils.TimeSwitch
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.data.PackageName
import com.jy.controller_yghg.net.Listener.DialogCallback
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.stfalcon.frescoimageviewer.ImageViewer

import android.content.Intent

import kotlinx.android.synthetic.main.activity_zhibei_product_detail.*
import org.greenrobot.eventbus.EventBus

/**
 * Screen for a single product. It holds the last fetched detail and the adapters' backing lists,
 * which are cleared and refilled in place on each load.
 */
class ZhibeiProductDetailActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_zhibei_product_detail
    }

    /**
     * Read from the intent extra, and 0 when the extra is missing. onResume only loads when this
     * is positive.
     */
    private var productId: Long = 0
    /**
     * Stays null until the first successful fetch. Most handlers dereference it with !!, so they
     * must only run after setUi has drawn the screen.
     */
    private var productDetail: ZhibeiProductDetail.DataBean? = null

    /**
     * At most one countdown runs at a time. startEndTimeCounter cancels the previous one before it
     * creates the next.
     */
    private var lastTimeCounter: LastTimeCounter? = null

    /**
     * The keyword adapter keeps this list. The list is cleared and refilled rather than replaced,
     * so that notifyDataSetChanged reaches the adapter.
     */
    private var searchKeyWordsList = ArrayList<String>()
    private var searchKeyWordsAdapter: SearchKeyWordsAdapter? = null

    private var detailAdapter: ZhibeiProductDetailAdapter? = null
    /**
     * The list of pager fragments, rebuilt on each load and handed to imageAdapter through
     * updateData.
     */
    private var imagePagers: ArrayList<Fragment> = ArrayList()
    /**
     * The detail adapter shares this list, which setProductDetail refills in place.
     */
    private var detailImages = ArrayList<ZhibeiProductDetail.DataBean.DetailImagesBean>()
    private var imageAdapter: ItemPagerAdapter? = null

    /**
     * The viewer's last shown page, copied back to the pager when the viewer closes.
     */
    private var imageViewerPosition = 0
    private var imageViewer: ImageViewer? = null
    /**
     * URLs of the main images, used both for the pager pages and for the full-screen viewer.
     */
    private var imageList: ArrayList<String> = ArrayList()

    /**
     * Sets up the action bar, the adapters and the listeners only. No data is fetched here, so the
     * first load comes from onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarTool.transparent(this)
        actionBar2.setData("商品详情", R.mipmap.back_icon, "返回", 0, "", object : ActionBarClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }
        })
        // Links the scroll view to actionBar2, which lets the bar's look follow the scroll
        // position.
        this.translucentScrollView.setTransView2(actionBar2)
        productId = intent.getLongExtra(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, 0)

        initViewPagerAdapter()
        initSearchKeyWordsAdapter()
        initProductDetailAdapter()
        setListener()
    }

    /**
     * Makes the image area square by setting its height to the screen width in pixels. For
     * example, a 1080-pixel-wide screen gives a 1080-pixel-tall pager.
     */
    private fun initViewPagerAdapter() {
        val manager = this.windowManager
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        this.layoutImage.layoutParams.height = width
        this.imageAdapter = ItemPagerAdapter(supportFragmentManager, this.imagePagers)
        this.vpImage.adapter = this.imageAdapter

        this.vpImage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Pages are 0-based but the label is 1-based, so position 0 shows "1", next to the
            // total that tvImageSize shows.
            override fun onPageSelected(position: Int) {
                this@ZhibeiProductDetailActivity.tvImageIndex.text = (position + 1).toString()
            }
        })
    }

    /**
     * The keyword list uses a vertical LinearLayoutManager. Its rows come from searchKeyWordsList,
     * which setStepInfoUi fills.
     */
    private fun initSearchKeyWordsAdapter() {
        this.searchKeyWordsAdapter = SearchKeyWordsAdapter(this.searchKeyWordsList)
        this.search_words_list.layoutManager = LinearLayoutManager(this)
        this.search_words_list.adapter = searchKeyWordsAdapter
    }

    private fun initProductDetailAdapter() {
        this.detailAdapter = ZhibeiProductDetailAdapter(this, this.detailImages)
        this.rvProductDetail.adapter = this.detailAdapter
        this.rvProductDetail.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Wires every button and the overlay. Each handler that changes server state ends in
     * getProductDetailInfo, so the screen is redrawn from the new state.
     */
    private fun setListener() {
        this.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getProductDetailInfo()
            }

        })

        this.btnBack.setOnClickListener {
            finish()
        }
        this.btnOpenApp.setOnClickListener {
            this.openPlatformApp()
        }
        // The action depends on the current state. State 1 claims a place. In state 2, order
        // states 2 and 3 open the input overlay and order state 4 opens the upload screen with the
        // order id. Other states do nothing.
        this.btnApply.setOnClickListener {
            when (this.productDetail!!.prodcutStateByUser) {
                1 -> this.applyProduct()
                2 -> {
                    val orderState = this.productDetail!!.orderState
                    when (orderState) {
                        2, 3 -> {
                            this.setInputOrderLayoutUi()
                        }
                        4 -> {
                            val intent = Intent(this@ZhibeiProductDetailActivity, ZhibeiUploadImageActivity::class.java)
                            intent.putExtra("orderId", this.productDetail!!.orderId)
                            this.startActivity(intent)
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        // Closing the overlay also hides the keyboard, which was opened on the shop-name field.
        this.btnDialogClose.setOnClickListener {
            this.layout_input_order.visibility = View.GONE
            InputMethodUtils.hide(this@ZhibeiProductDetailActivity, this.et_shop_name)
        }

        // An empty order number only shows a toast and is never sent.
        this.btnInputOrderNumber.setOnClickListener {
            val orderNumber = this.et_order_number.text.toString()
            if (orderNumber.isEmpty()) {
                ToastUtils.longToast("请填写已付款的订单号")
            } else {
                this.postOrderNumber(orderNumber)
            }
        }

        this.btnCheckShopName.setOnClickListener {
            val shopName = this.et_shop_name.text.toString()
            if (shopName.isEmpty()) {
                ToastUtils.longToast("请填写店铺名称")
            } else {
                this.checkShopName(shopName)
            }
        }

        // A tap on the overlay background closes it, like the close button.
        // startDialogCountDownDismiss disables this while its countdown runs.
        this.layout_input_order.setOnClickListener {
            this.layout_input_order.visibility = View.GONE
            InputMethodUtils.hide(this, this.et_shop_name)
        }
    }

    /**
     * Fetches the detail for productId. On success it stops any running countdown before setUi, so
     * a new timer can start from fresh values.
     */
    private fun getProductDetailInfo() {
        ZhibeiHttpHelper.getZhibeiProductDetail(this, this.productId, object : DialogCallback<ZhibeiProductDetail>(this) {
            override fun onLogicSuccess(response: ZhibeiProductDetail) {
                this@ZhibeiProductDetailActivity.productDetail = response.data
                this@ZhibeiProductDetailActivity.cancelTimeCounter()
                this@ZhibeiProductDetailActivity.setUi()
            }

            // Runs on success and on failure, so the pull-to-refresh spinner always stops. The
            // null check guards against the view being gone when the callback arrives.
            override fun onFinish() {
                super.onFinish()
                if (this@ZhibeiProductDetailActivity.swipeRefreshLayout != null) {
                    this@ZhibeiProductDetailActivity.swipeRefreshLayout.isRefreshing = false
                }
            }
        })
    }

    /**
     * Redraws every section from productDetail. Each step reads the same state fields, so they
     * must all run after productDetail is assigned.
     */
    private fun setUi() {
        this.setViewPager()
        this.setBaseInfoUi()
        this.setStepInfoUi()
        this.setProductDetail()
        this.setApplyButtonState()
        this.setTipsUi()
    }

    /**
     * Builds one ProductImageVpFragment per main-image URL, passing the URL in the "url" argument.
     * When the list is empty, the pager and the index label keep their previous content.
     */
    private fun setViewPager() {
        this.imageList = this.productDetail!!.mainImages as ArrayList<String>
        if (imageList.isNotEmpty()) {
            this.indexLayout.visibility = View.VISIBLE
            this.tvImageSize.text = this.imageList.size.toString()
            // Keeps every page alive, so swiping back never recreates an image fragment.
            this.vpImage.offscreenPageLimit = this.imageList.size
            this.imagePagers.clear()
            for (url in imageList) {
                val pageFragment = ProductImageVpFragment()
                val bundle = Bundle()
                bundle.putString("url", url)
                pageFragment.arguments = bundle
                imagePagers.add(pageFragment)
            }
            this.imageAdapter!!.updateData(this.imagePagers)
            this.imageAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Fills the price, title and buy-flow banner. The banner image is picked by user state and, in
     * state 2, by orderState. For example, state 2 with orderState 5 shows buy_flow_3.
     */
    private fun setBaseInfoUi() {
        this.tvDiscountPrice.text = this.productDetail!!.discountPrice
        this.tvDiscount.text = "￥" + this.productDetail!!.unitPrice
        this.tvDiscount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG  // 设置中划线
        this.tvContent.text = this.productDetail!!.title
        // Wraps the unit price in HTML for color and bold, which needs Html.fromHtml instead of
        // plain text.
        val tip2 = "去商家${this.productDetail!!.shopTypeName}店购买<strong><font color='#fe303c'>￥${this.productDetail!!.unitPrice}</font></strong>商品，并回填订单号"
        // FROM_HTML_MODE_LEGACY exists only from API 24 (N). Older versions use the
        // single-argument fromHtml.
        this.tvTip2.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(tip2, FROM_HTML_MODE_LEGACY) else Html.fromHtml(tip2)
        this.tvTip3.text = "待获高额返利${this.productDetail!!.refundMoney}元"
        when (this.productDetail!!.prodcutStateByUser) {
            0, 1 -> {
                this.ivBuyFlow.setImageResource(R.mipmap.buy_flow_1)
            }
            2 -> {
                when (productDetail!!.orderState) {
                    1 -> this.ivBuyFlow.setImageResource(R.mipmap.buy_flow_4)
                    2, 3 -> this.ivBuyFlow.setImageResource(R.mipmap.buy_flow_2)
                    4, 5, 6, 7, 8 -> this.ivBuyFlow.setImageResource(R.mipmap.buy_flow_3)
                }
            }
        }
    }

    /**
     * Builds the buying steps, which only show once the user is in state 2 or later. States 0 and
     * 1 hide the whole block.
     */
    private fun setStepInfoUi() {
        when (this.productDetail!!.prodcutStateByUser) {
            0, 1 -> {
                this.llBuyWay.visibility = View.GONE
            }
            else -> {
                this.llBuyWay.visibility = View.VISIBLE

                if (this.productDetail!!.notes.isNullOrEmpty()) {
                    this.layoutNotes.visibility = View.GONE
                } else {
                    this.layoutNotes.visibility = View.VISIBLE
                    this.tvNotes.text = this.productDetail!!.notes
                }

                // tip1 starts with the step-one prefix, and each buy way adds its own HTML
                // instruction to it.
                var tip1 = "第一步："
                when (this.productDetail!!.buyWayType) {
                    // Buy way 0: keyword search with an optional product icon.
                    0 -> {
                        this.search_words_list.visibility = View.VISIBLE
                        this.btnOpenApp.visibility = View.GONE
                        // 关键词
                        if (this.productDetail!!.buyWayByKeyWord.isNotEmpty()) {
                            this.searchKeyWordsList.clear()
                            this.searchKeyWordsList.addAll(this.productDetail!!.buyWayByKeyWord)
                            this.searchKeyWordsAdapter!!.notifyDataSetChanged()
                            // The wording says "any of the following" only when more than one
                            // keyword is listed. For example, 3 keywords give the "any" wording
                            // and 1 keyword gives the singular one.
                            val tip = if (this.searchKeyWordsList.size > 1) {
                                "打开<strong><font color='#fe303c'>${this.productDetail!!.shopTypeName}</font></strong>搜索以下任意关键字："
                            } else {
                                "打开<strong><font color='#fe303c'>${this.productDetail!!.shopTypeName}</font></strong>搜索以下关键字："
                            }
                            tip1 = "$tip1$tip"
                        }
                        // 图片
                        val iconUrl = this.productDetail!!.productIcon
                        // When the icon URL is empty the step image is hidden. Otherwise Glide
                        // loads it and shows the placeholder both while loading and on error.
                        if (iconUrl.isEmpty()) {
                            this.step_image.visibility = View.GONE
                        } else {
                            this.step_image.visibility = View.VISIBLE
                            Glide.with(step_image.context)
                                    .load(iconUrl)
                                    .apply(RequestOptions()
                                            .placeholder(R.drawable.bg_imageview_placeholder)
                                            .error(R.drawable.bg_imageview_placeholder))
                                    .into(step_image)
                        }
                    }
                    // Buy way 1: the list shows the single buyWayTaoWord as its only row. Steps 3
                    // and 4 are hidden and step 5 is relabeled as step three.
                    1 -> {
                        tip1 = "${tip1}复制以下淘口令打开<strong><font color='#fe303c'>${this.productDetail!!.shopTypeName}</font></strong>"
                        this.search_words_list.visibility = View.VISIBLE
                        // 淘口令
                        if (this.productDetail!!.buyWayTaoWord.isNotEmpty()) {
                            this.searchKeyWordsList.clear()
                            this.searchKeyWordsList.add(this.productDetail!!.buyWayTaoWord)
                            this.searchKeyWordsAdapter!!.notifyDataSetChanged()
                        }
                        this.tvStep2.text = "第二步：在${this.productDetail!!.shopTypeName}购买商品付款后，回到值贝填写订单号"
                        this.step_image.visibility = View.GONE
                        this.tvStep3.visibility = View.GONE
                        this.tvStep4.visibility = View.GONE
                        this.tvStep5.text = "第三步：等待7天确认收货后即可操作返利或21天后自动返利"
                    }
                    // Buy way 2: the keyword list is hidden and btnOpenApp is shown. The step
                    // texts are set the same way as for buy way 1.
                    2 -> {
                        this.search_words_list.visibility = View.GONE
                        // 拉起app
                        this.btnOpenApp.visibility = View.VISIBLE
                        this.btnOpenApp.text = "打开${this.productDetail!!.shopTypeName}"
                        tip1 = "${tip1}去<strong><font color='#fe303c'>${this.productDetail!!.shopTypeName}</font></strong>下单购买商品"
                        this.tvStep2.text = "第二步：在${this.productDetail!!.shopTypeName}购买商品付款后，回到值贝填写订单号"
                        this.step_image.visibility = View.GONE
                        this.tvStep3.visibility = View.GONE
                        this.tvStep4.visibility = View.GONE
                        this.tvStep5.text = "第三步：等待7天确认收货后即可操作返利或21天后自动返利"
                    }
                }
                // The step-three shop text is built for every buy way, although buy ways 1 and 2
                // hide tvStep3.
                val step3 = "第三步：找到商品所在店铺“<strong><font color='#fe303c'>${this.productDetail!!.shopName}</font></strong>”，回到值贝验证店铺"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.tvStep1.text = Html.fromHtml(tip1, FROM_HTML_MODE_LEGACY)
                    this.tvStep3.text = Html.fromHtml(step3, FROM_HTML_MODE_LEGACY)
                } else {
                    this.tvStep1.text = Html.fromHtml(tip1)
                    this.tvStep3.text = Html.fromHtml(step3)
                }
            }
        }
    }

    /**
     * An empty detail-image list hides the whole detail section. Otherwise the shared list is
     * refilled and the adapter is notified.
     */
    private fun setProductDetail() {
        if (this.productDetail!!.detailImages.size == 0) {
            this.llProductDetail.visibility = View.GONE
        } else {
            this.llProductDetail.visibility = View.VISIBLE
            this.detailImages.clear()
            this.detailImages.addAll(this.productDetail!!.detailImages)
            this.detailAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * State 0 hides the button. State 1 shows it, enabled only when isHasRepertory is true. State
     * 2 labels it with orderStateName, then hides it for order states 5 and 6, and for order state
     * 4 while refundLastSecond is still positive.
     */
    private fun setApplyButtonState() {
        when (this.productDetail!!.prodcutStateByUser) {
            0 -> this.btnApply.visibility = View.GONE
            1 -> {
                this.btnApply.visibility = View.VISIBLE
                if (this.productDetail!!.isHasRepertory) {
                    this.btnApply.text = "马上抢"
                    this.btnApply.isEnabled = true
                } else {
                    this.btnApply.text = "还有机会"
                    this.btnApply.isEnabled = false
                }
            }
            2 -> {
                this.btnApply.visibility = View.VISIBLE
                this.btnApply.text = this.productDetail!!.orderStateName
                when (this.productDetail!!.orderState) {
                    2, 3, 7 -> {
                        this.btnApply.visibility = View.VISIBLE
                        this.btnApply.text = this.productDetail!!.orderStateName
                    }
                    // For order state 4 the button only appears, labeled as the rebate action,
                    // once refundLastSecond has reached 0.
                    4 -> {
                        if (this.productDetail!!.refundLastSecond > 0) {
                            this.btnApply.visibility = View.GONE
                        } else {
                            this.btnApply.visibility = View.VISIBLE
                            this.btnApply.text = "返利"
                        }
                    }
                    5, 6 -> this.btnApply.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Either starts a countdown, whose ticks write tvTip through onMessageEvent, or writes fixed
     * text right away. The cases match the ones that startEndTimeCounter handles, except that
     * order state 4 starts a timer only while refundLastSecond is positive.
     */
    private fun setTipsUi() {
        when (this.productDetail!!.prodcutStateByUser) {
            0 -> this.startEndTimeCounter()
            1 -> {
                if (this.productDetail!!.isHasRepertory) {
                    this.tvTip.text = "抢到名额才能获取下单方式"
                } else {
                    this.tvTip.text = "还有买家未付款，你还有机会哦！"
                }
            }
            2 -> {
                when (this.productDetail!!.orderState) {
                    2, 3, 6 -> {
                        this.startEndTimeCounter()
                    }
                    4 -> {
                        if (this.productDetail!!.refundLastSecond > 0L) {
                            this.startEndTimeCounter()
                        } else {
                            this.tvTip.text = this.productDetail!!.orderStateName
                        }
                    }
                    5, 7, 8 -> {
                        this.tvTip.text = this.productDetail!!.orderStateName
                    }
                }
            }
        }
    }

    /**
     * Picks the remaining-seconds field that fits the state and converts it to milliseconds. For
     * example, lastSecond 90 gives a 90000 ms timer that ticks once per second. Cases with no
     * timer leave lastTimeCounter cancelled.
     */
    private fun startEndTimeCounter() {
        this.cancelTimeCounter()
        when (this.productDetail!!.prodcutStateByUser) {
            0 -> {
                val time = this.productDetail!!.lastSecond * 1000
                this.lastTimeCounter = LastTimeCounter(time)
                this.lastTimeCounter!!.start()
            }
            2 -> {
                when (this.productDetail!!.orderState) {
                    2, 3 -> {
                        val time = this.productDetail!!.orderBackLastSecond * 1000
                        this.lastTimeCounter = LastTimeCounter(time)
                        this.lastTimeCounter!!.start()
                    }
                    4 -> {
                        val time = this.productDetail!!.refundLastSecond * 1000
                        this.lastTimeCounter = LastTimeCounter(time)
                        this.lastTimeCounter!!.start()
                    }
                    6 -> {
                        val time = this.productDetail!!.refundLastSecond3 * 1000
                        this.lastTimeCounter = LastTimeCounter(time)
                        this.lastTimeCounter!!.start()
                    }
                }
            }
        }
    }

    /**
     * Cancel errors are printed and swallowed, so a refresh or onDestroy goes on.
     */
    private fun cancelTimeCounter() {
        if (this.lastTimeCounter != null) {
            try {
                this.lastTimeCounter!!.cancel()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * With no detail loaded, it fetches the detail instead of claiming. After a claim, onFinish
     * reloads whether the request succeeded or failed, so the button always shows the server's
     * state.
     */
    private fun applyProduct() {
        if (productDetail == null) {
            this.getProductDetailInfo()
        } else {
            ZhibeiHttpHelper.addZhibeiOrder(this, this.productId, object : DialogCallback<CybeDexResponseImp>(this@ZhibeiProductDetailActivity, "正在抢名额") {
                override fun onLogicSuccess(response: CybeDexResponseImp) {
                    ToastUtils.longToast("恭喜抢到名额")
                }

                override fun onFinish() {
                    super.onFinish()
                    this@ZhibeiProductDetailActivity.getProductDetailInfo()
                }

            })
        }
    }

    /**
     * Builds an intent for the store app that matches shopType and reports a missing app through a
     * toast.
     */
    private fun openPlatformApp() {
        var intent: Intent? = Intent(Intent.ACTION_VIEW)
        when (this.productDetail!!.shopType) {
            // shopType 0 names an explicit activity in package PackageName.TB and opens productUrl
            // in it.
            0 -> {
                intent!!.setClassName(PackageName.TB, "com.taobao.tao.detail.activity.DetailActivity")
                intent!!.data = Uri.parse(this.productDetail!!.productUrl)
            }
            1 -> {
                // shopType 1 opens a custom-scheme URI whose percent-encoded parameters include
                // buyWayProductId.
                val url = "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22${this.productDetail!!.buyWayProductId}" +
                        "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D"
                intent!!.data = Uri.parse(url)
            }
            // Other shop types replace the intent with the launch intent of the matching package,
            // so no product is preselected.
            2 -> {
                intent = IntentUtils.getLaunchAppIntent(PackageName.PDD)
            }
            else -> {
                intent = IntentUtils.getLaunchAppIntent(PackageName.ALIBABA)
            }
        }
        // Any failure to start the activity, such as no app handling the intent, ends in a "not
        // installed" toast.
        try {
            startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastUtils.longToast("您的手机还未安装${this.productDetail!!.shopTypeName}APP")
        }
    }

    /**
     * Sends the shop name for the current order without a progress dialog. On success it shows the
     * success label and starts the five-second auto-close, and it also reloads the detail at once.
     */
    private fun checkShopName(shopName: String) {
        ZhibeiHttpHelper.checkedZhibeiShop(this, this.productDetail!!.orderId, shopName, object : JsonCallback<CybeDexResponseImp>() {
            override fun onLogicSuccess(response: CybeDexResponseImp) {
                this@ZhibeiProductDetailActivity.tv_shop_error.visibility = View.GONE
                this@ZhibeiProductDetailActivity.tvAddressCheckSuccess.visibility = View.VISIBLE
                this@ZhibeiProductDetailActivity.startDialogCountDownDismiss()
                this@ZhibeiProductDetailActivity.getProductDetailInfo()
            }

            // This callback marks the shop name as rejected by showing the error label.
            override fun onLoginError(t: CybeDexResponseImp?) {
                super.onLoginError(t)
                this@ZhibeiProductDetailActivity.tv_shop_error.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Locks the overlay for 5 seconds. The background tap, the close button and the check button
     * are all disabled, and the check button counts down before the overlay closes itself and
     * reloads.
     */
    private fun startDialogCountDownDismiss() {
        InputMethodUtils.hide(this, this.et_shop_name)
        this.layout_input_order.isEnabled = false
        this.btnDialogClose.isEnabled = false
        this.btnCheckShopName.isEnabled = false
        this.btnCheckShopName.text = "关闭(5s)"
        val countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The remaining time is shown in whole seconds, rounded down. For example, 3999 ms
                // remaining shows "3s".
                this@ZhibeiProductDetailActivity.btnCheckShopName.text = "关闭(${millisUntilFinished / 1000}s)"
            }

            override fun onFinish() {
                this@ZhibeiProductDetailActivity.layout_input_order.visibility = View.GONE
                this@ZhibeiProductDetailActivity.getProductDetailInfo()
            }
        }
        countDownTimer.start()
    }

    /**
     * After a successful submit it shows a toast, closes the overlay and reloads. On failure the
     * overlay stays open with the entered number.
     */
    private fun postOrderNumber(orderNumber: String) {
        ZhibeiHttpHelper.submitZhibeiOrderNumber(this, this.productDetail!!.orderId, orderNumber, object : DialogCallback<CybeDexResponseImp>(this@ZhibeiProductDetailActivity, "正在提交...") {
            override fun onLogicSuccess(response: CybeDexResponseImp) {
                ToastUtils.longToast("提交成功，请等待审核")
                this@ZhibeiProductDetailActivity.layout_input_order.visibility = View.GONE
                this@ZhibeiProductDetailActivity.getProductDetailInfo()
            }
        })
    }

    /**
     * Opens the overlay and re-enables the controls that startDialogCountDownDismiss disabled.
     * Order state 2 shows the shop-name check and order state 3 shows the order-number form, each
     * with a cleared field and the keyboard open.
     */
    private fun setInputOrderLayoutUi() {
        this.layout_input_order.visibility = View.VISIBLE
        this.layout_input_order.isEnabled = true
        this.btnDialogClose.isEnabled = true
        when (this.productDetail!!.orderState) {
            2 -> {
                this.layoutCheckShopName.visibility = View.VISIBLE
                this.layoutInputOrderNumber.visibility = View.GONE

                this.tv_shop_error.visibility = View.GONE
                this.tvAddressCheckSuccess.visibility = View.GONE
                this.et_shop_name.setText("")
                InputMethodUtils.show(this, this.et_shop_name)
                this.btnCheckShopName.text = "验证"
                this.btnCheckShopName.isEnabled = true
            }
            3 -> {
                this.layoutCheckShopName.visibility = View.GONE
                this.layoutInputOrderNumber.visibility = View.VISIBLE
                this.et_order_number.setText("")
                InputMethodUtils.show(this, this.et_order_number)
            }
        }
    }

    /**
     * A nested class with no reference to the activity. It reports time by posting MessageEvent
     * code 18 on the default EventBus, once per second, and posts 0 when it finishes.
     */
    class LastTimeCounter(time: Long) : CountDownTimer(time, 1000) {
        override fun onFinish() {
            EventBus.getDefault().post(MessageEvent(18, TimeCountActionData(0L)))
        }

        override fun onTick(millisUntilFinished: Long) {
            EventBus.getDefault().post(MessageEvent(18, TimeCountActionData(millisUntilFinished)))
        }
    }

    /**
     * The payload of event 18: the remaining milliseconds, or 0 at the end.
     */
    class TimeCountActionData(var time: Long)

    /**
     * Code 18 rewrites the countdown text and code 12 opens the full-screen image viewer. Other
     * codes are ignored.
     */
    override fun onMessageEvent(event: MessageEvent<*>?) {
        super.onMessageEvent(event)
        when (event!!.code) {
            18 -> {
                val millisUntilFinished = (event.data as TimeCountActionData).time
                // The final 0 from LastTimeCounter.onFinish is skipped, so tvTip keeps the last
                // tick's text. Milliseconds become whole seconds, so 125500 ms reaches
                // secondToTime as 125.
                if (millisUntilFinished > 0L) {
                    val timeStr = TimeSwitch.secondToTime(millisUntilFinished / 1000)
                    // The tip wording follows the same state cases that startEndTimeCounter used
                    // to pick the timer.
                    when (this.productDetail!!.prodcutStateByUser) {
                        0 -> {
                            this.tvTip.text = "距离活动开始还有$timeStr"
                        }
                        2 -> {
                            when (this.productDetail!!.orderState) {
                                2, 3 -> {
                                    this.tvTip.text = "${timeStr}未填写订单号，将自动放弃名额"
                                }
                                4 -> {
                                    this.tvTip.text = "订单号已提交，${timeStr}申请返利"
                                }
                                6 -> {
                                    this.tvTip.text = "验证成功，${timeStr}返利到钱包余额"
                                }
                            }
                        }
                    }
                }
            }
            12 -> {
                this.showImageViewer()
            }
            else -> {
            }
        }
    }

    /**
     * Opens the viewer on imageList at the pager's current page and records each page change. When
     * the viewer closes, the pager jumps to the last viewed page without animation.
     */
    private fun showImageViewer() {
        this.imageViewer = ImageViewer.Builder(this, this.imageList)
                .setStartPosition(this.vpImage.currentItem)
                .hideStatusBar(false)
                .setImageChangeListener(object : ImageViewer.OnImageChangeListener {
                    override fun onImageChange(position: Int) {
                        this@ZhibeiProductDetailActivity.imageViewerPosition = position
                    }
                })
                .setOnDismissListener(object : ImageViewer.OnDismissListener {
                    override fun onDismiss() {
                        this@ZhibeiProductDetailActivity.vpImage.setCurrentItem(this@ZhibeiProductDetailActivity.imageViewerPosition, false)
                    }
                })
                .show()
    }

    /**
     * Loads the detail on each resume once an id is known. Nothing is loaded while the input
     * overlay is open, so returning from another app does not redraw the screen under the form.
     */
    override fun onResume() {
        super.onResume()
        if (this.productId > 0) {
            if (this.layout_input_order.visibility == View.GONE) {
                this.getProductDetailInfo()
            }
        }
    }

    /**
     * Cancels the countdown, which stops further code-18 events once the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.cancelTimeCounter()
    }
}
