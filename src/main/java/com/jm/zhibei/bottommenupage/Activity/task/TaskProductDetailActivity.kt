/*
 * Shows one purchase task's details and walks the user through applying, verifying a shop and
 * submitting an order number. onCreate reads the product id from the intent and requests the
 * detail. Each successful load stores it in taskProductDetail, cancels any countdown, redraws
 * every section through setUi and then relabels the apply button. Almost every method reads that
 * field with !!, so they depend on a load having finished first. Countdowns post EventBus events
 * with code 18, which onMessageEvent turns into tip text, and apply, order submission and shop
 * checking each end by reloading the detail.
 */
package com.jm.zhibei.bottommenupage.Activity.task

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.IntentUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.CustomerActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.ConfirmTip
import com.jm.zhibei.bottommenupage.bean.OrderLastPostData
import com.jm.zhibei.bottommenupage.bean.TaskProductDetail
import com.jm.zhibei.bottommenupage.data.IntentArgumentKey
import com.jm.zhibei.bottommenupage.http.AccountHttpHelper
import com.jm.zhibei.bottommenupage.http.UserProductHttpHelper
import com.jm.zhibei.bottommenupage.utils.ClipboardUtils
import com.jm.zhibei.bottommenupage.utils.MobileJudgementUtil
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Model.MessageEvent
import com.jy.controller_yghg.Model.UserInfoData
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB
import com.jy.controller_yghg.RouteService.UserService
import com.jy.controller_yghg.Utils.InputMethodUtils
import com.jy.controller_yghg.Utils.TimeSwitch
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.data.PackageName
import com.jy.controller_yghg.net.Listener.DialogCallback
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.widget.WebViewSettingUtils
import com.lingqumall.app.http.HttpHelper.ProductHttpHelper

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_product_detail_v2.*
import org.greenrobot.eventbus.EventBus

class TaskProductDetailActivity : BaseActivity() {
    private var userService: UserService? = null
    private val searchKeyWordsList = ArrayList<String>()
    private var searchKeyWordsAdapter: SearchKeyWordsAdapter? = null
    /**
     * Falls back to 0 when the intent has no product extra, and that value is then sent with every
     * request that uses productId.
     */
    private var productId: Long = 0L
    /**
     * Holds the one countdown this screen tracks. A new counter is only assigned after
     * cancelTimeCounter has run, so two tracked counters never post tick events at the same time.
     */
    private var lastTimeCounter: LastTimeCounter? = null
    /**
     * Stays null until the first detail response arrives. After that, every reload replaces it
     * whole.
     */
    var taskProductDetail: TaskProductDetail.DataBean? = null
    private var userInfoData: UserInfoData? = null
    /**
     * Filled only by setInputOrderLayoutUi for order types 3 and 4 when the server returns a shop
     * name. Otherwise it stays empty and is still sent with the order number.
     */
    private var lastShopName: String = ""
    override fun getContentViewId(): Int = R.layout.activity_product_detail_v2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast throws if navigation returns null or an object of another type.
        userService = ARouter.getInstance().build("/CybeDexUserService/Instance")
            .greenChannel().navigation() as UserService
        productId = intent.getLongExtra(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, 0L)
        // Both requests are asynchronous, so initSearchKeyWordsView still runs before either
        // response arrives. This matters because setStepInfoUi uses searchKeyWordsAdapter with !!.
        setListener()
        getProductDetailInfo()
        getTip()
        initSearchKeyWordsView()
    }

    private fun initSearchKeyWordsView() {
        // The adapter wraps the same list instance that setStepInfoUi clears and refills in place,
        // so notifyDataSetChanged is enough to refresh it.
        searchKeyWordsAdapter = SearchKeyWordsAdapter(searchKeyWordsList)
        search_words_list.layoutManager = LinearLayoutManager(this)
        search_words_list.adapter = searchKeyWordsAdapter
    }

    /**
     * When the detail asks for the check button, the apply button gets a fixed label right away.
     * Otherwise the last checked shop name is fetched first. For an applied order, type 1 always
     * gets the order-number label, and other types get the verify-shop label until a shop name
     * exists. For orders not yet applied, the label setTipsUi wrote is kept.
     */
    private fun changeApplyButtonState() {
        if (taskProductDetail!!.isOrderShowTaobaoCheckButton) {
            btnApply.text = "返款"
            btnApply.visibility = View.VISIBLE
        } else {
            ProductHttpHelper.getLastCheckShopName(this, productId, taskProductDetail!!.orderId,
                object : JsonCallback<OrderLastPostData>() {
                    override fun onLogicSuccess(t: OrderLastPostData?) {
                        if (taskProductDetail!!.isIsApply) {
                            if (taskProductDetail!!.orderType == 1) {
                                btnApply.text = "填写订单号"
                            } else {
                                // A null or empty shop name means no shop has been verified for
                                // this order yet.
                                if (t!!.data.shopName.isNullOrEmpty()) {
                                    btnApply.text = "验证店铺"
                                } else {
                                    btnApply.text = "填写订单号"
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * The positive button launches the given intent. The neutral button has no listener, so it
     * only dismisses the dialog.
     */
    private fun showDialog(mIntent: Intent) {
        AlertDialog.Builder(this)
            .setMessage("你还没有认证网购信息，请先认证再抢单赚钱")
            .setTitle("认证信息")
            .setPositiveButton("去认证", object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    startActivity(mIntent)
                }
            })
            .setNeutralButton("暂不认证", null)
            .create()
            .show()
    }

    /**
     * Fills the confirmation tip text. This request does not depend on the product detail and runs
     * alongside it.
     */
    private fun getTip() {
        ProductHttpHelper.getConfirmTip(this, object :
            JsonCallback<ConfirmTip>() {
            override fun onLogicSuccess(t: ConfirmTip?) {
                tvConfirmTip.text = t!!.data
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the tracked countdown so it no longer posts events once the activity is gone.
        cancelTimeCounter()
    }

    /**
     * Does nothing when no counter exists. Any exception from cancel is printed and otherwise
     * ignored.
     */
    private fun cancelTimeCounter() {
        if (lastTimeCounter != null) {
            try {
                lastTimeCounter!!.cancel()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Central reload, called from onCreate, pull-to-refresh, after applying, after order
     * submission, when the shop-check countdown ends, and once when the fill-in time has lapsed.
     */
    fun getProductDetailInfo() {
        ProductHttpHelper.getTaskProductDetail(this, productId, object :
            DialogCallback<TaskProductDetail>(this) {
            override fun onLogicSuccess(response: TaskProductDetail) {
                taskProductDetail = response.data
                // The old counter must be cancelled before setUi, because setTipsUi may start a
                // new one in its place.
                cancelTimeCounter()
                setUi()
                // Runs after setUi because setTipsUi also writes the apply button label. Whatever
                // this method sets, whether right away or when its own response arrives, replaces
                // that label.
                changeApplyButtonState()
            }

            override fun onFinish() {
                super.onFinish()
                // The ?. call skips this step when the view is null.
                swipeRefreshLayout?.isRefreshing = false
            }
        })
    }

    private fun setListener() {
        // The confirm layer closes and applyProduct runs only after the agreement box is ticked.
        // Otherwise a toast is shown and the layer stays open.
        btnConfirmOk.setOnClickListener {
            if (!cbConfirmAgree.isChecked) {
                ToastUtils.longToast("请同意并接受以上协议")
                return@setOnClickListener
            }
            layout_confirm_dialog.visibility = View.GONE
            applyProduct()
        }
        // Stores the negation of the checkbox under two fixed keys, so ticking the box saves
        // false.
        cbConfirmNotPrompt.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceUtils.put(this, "ACSDF", "sdksldfmhjkj", !isChecked)
        }
        swipeRefreshLayout.setOnRefreshListener {
            getProductDetailInfo()
        }
        btnBack.setOnClickListener {
            this.finish()
        }
        btnApply.setOnClickListener(TaskProductDetailButtonClickListener(this))
        btnDialogClose2.setOnClickListener {
            layout_confirm_dialog.visibility = View.GONE
        }
        btnDialogClose.setOnClickListener {
            layout_input_order.visibility = View.GONE
            InputMethodUtils.hide(this@TaskProductDetailActivity, et_shop_name)
        }
        btnInputOrderNumber.setOnClickListener {
            val orderNumber = et_order_number.text.toString()
            // Only an empty field is rejected. A value made only of spaces is still submitted.
            if (orderNumber.isNullOrEmpty()) {
                ToastUtils.longToast("请填写已付款的订单号")
                return@setOnClickListener
            }
            postOderNumber(orderNumber)

        }
        btnCheckShopName.setOnClickListener {
            val shopName = et_shop_name.text.toString()
            if (shopName.isNullOrEmpty()) {
                ToastUtils.longToast("请填写店铺名称")
                return@setOnClickListener
            }
            checkShopName(shopName)
        }
        btn_open_taobao.setOnClickListener { openPlatformApp() }
        // Tapping the overlay background closes it, the same as the close button. While
        // startDialogCountDownDismiss has the overlay disabled, these taps do nothing.
        layout_input_order.setOnClickListener {
            layout_input_order.visibility = View.GONE
            InputMethodUtils.hide(this@TaskProductDetailActivity, et_shop_name)
        }
        btnCopy1.setOnClickListener {
            ToastUtils.longToast("已复制收货人")
            // The copy buttons copy the full receiver values, while setAddressUi shows masked
            // versions of them.
            ClipboardUtils.copyText(taskProductDetail!!.shikeName)
        }
        btnCopy2.setOnClickListener {
            ToastUtils.longToast("已复制联系方式")
            ClipboardUtils.copyText(taskProductDetail!!.shikeMobile)
        }
        btnCopy3.setOnClickListener {
            ToastUtils.longToast("已复制详细地址")
            ClipboardUtils.copyText(taskProductDetail!!.shikeAddress)
        }
        btnOnlineService.setOnClickListener {
            val intent = Intent(this, CustomerActivity::class.java)
            startActivity(intent)
        }
    }

    private fun postOderNumber(orderNumber: String) {
        // Sends lastShopName, which is empty unless a shop name was found for order types 3 or 4.
        UserProductHttpHelper.postOrderNumber(this, productId, lastShopName, orderNumber, object : DialogCallback<CybeDexResponseImp>(this, "正在提交...") {
            override fun onLogicSuccess(response: CybeDexResponseImp) {
                ToastUtils.longToast("提交成功，请等待审核")
                layout_input_order.visibility = View.GONE
                btnApply.visibility = View.GONE
                btn_open_taobao.visibility = View.GONE
                // The input overlay and both action buttons are hidden at once. The reload then
                // lets setTipsUi and setInputOrderLayoutUi set their visibility again from the new
                // state.
                getProductDetailInfo()
            }
        })
    }

    private fun checkShopName(shopName: String) {
        // On success, the error is hidden, the success note is shown, the dialog's five-second
        // close countdown starts and the apply button is relabelled. On a login error, only the
        // shop error text is shown.
        UserProductHttpHelper.checkShopName(this, shopName, productId, taskProductDetail!!.orderId,
            object : JsonCallback<CybeDexResponseImp>() {
                override fun onLogicSuccess(response: CybeDexResponseImp) {
                    tv_shop_error.visibility = View.GONE
                    tvAddressCheckSuccess.visibility = View.VISIBLE
                    startDialogCountDownDismiss()
                    changeApplyButtonState()
                }

                override fun onLoginError(t: CybeDexResponseImp?) {
                    super.onLoginError(t)
                    tv_shop_error.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Locks the overlay, its close button and the check button for five seconds, and turns the
     * check button into a countdown label. The label shows whole seconds, so 3 998 ms left reads
     * as 3. This timer is a local object, not lastTimeCounter, so cancelTimeCounter does not stop
     * it. When it ends, the reload reaches setInputOrderLayoutUi, which enables the controls again
     * and restores the label.
     */
    private fun startDialogCountDownDismiss() {
        InputMethodUtils.hide(this, et_shop_name)
        layout_input_order.isEnabled = false
        btnDialogClose.isEnabled = false
        btnCheckShopName.isEnabled = false
        btnCheckShopName.text = "关闭(5s)"
        val timer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                btnCheckShopName.text = "关闭(${millisUntilFinished / 1000}s)"
            }

            override fun onFinish() {
                layout_input_order.visibility = View.GONE
                getProductDetailInfo()
            }
        }
        timer.start()
    }

    /**
     * With no detail loaded yet, this reloads instead of applying. With a detail, the account-list
     * request starts only when the platform name contains one fixed word, and for any other
     * platform nothing happens.
     */
    fun applyProduct() {
        if (taskProductDetail == null) {
            getProductDetailInfo()
        } else {
            if (taskProductDetail!!.taskPlatformName.contains("淘宝")) {
                AccountHttpHelper.getAccountList(this, TaskProductDetailActivityApplyProductCallback(this))
            }
        }
    }

    /**
     * Shows a toast on success. The reload sits in onFinish rather than onLogicSuccess.
     */
    fun doApplyRequest() {
        UserProductHttpHelper.applyTaskTrial(this, productId, object : DialogCallback<CybeDexResponseImp>(this, "正在申请代购") {
            override fun onLogicSuccess(response: CybeDexResponseImp) {
                ToastUtils.longToast("恭喜抢到代购名额")
            }

            override fun onFinish() {
                super.onFinish()
                getProductDetailInfo()
            }
        })
    }

    /**
     * Each section reads taskProductDetail with !!, so this must only run after a response has set
     * it.
     */
    private fun setUi() {
        //不管任何状态，这些都是通用的
        setBaseInfoUi()
        setStepInfoUi()
        //以下状态要根据不同的状态来进行适配
        setTipsUi()
        setInputOrderLayoutUi()
        setDescriptionUi()
        setOpenBtnUi()
        setAddressUi()
    }

    @SuppressLint("SetTextI18n")
    private fun setAddressUi() {
        // The address block shows only when isShowTask is true; otherwise a tips layout replaces
        // it.
        if (taskProductDetail!!.isShowTask) {
            layoutAddress.visibility = View.VISIBLE
            layoutAddressTips.visibility = View.GONE
            // Keeps only the first character of the receiver name. For example, "ABC" becomes
            // "A**", "AB" becomes "A*", a one-character name is shown unchanged and an empty one
            // gets a placeholder.
            var userName = taskProductDetail!!.shikeName
            if (userName.isEmpty()) {
                userName = "暂无"
            } else if (userName.length == 1) {
            } else if (userName.length == 2) {
                userName = userName[0].toString() + "*"
            } else {
                userName = userName[0].toString() + "**"
            }
            tvUserName.text = "收货人：" + userName
            // Shows whatever MobileJudgementUtil.isMobile returns for a non-empty number.
            var phoneNumber = if (taskProductDetail!!.shikeMobile.isEmpty()) "暂无" else MobileJudgementUtil.isMobile(taskProductDetail!!.shikeMobile)
            tvPhoneNumber.text = "电话号码：" + phoneNumber
            var address = taskProductDetail!!.shikeAddress
            // Masks the address by its length. Five characters or fewer become five stars. For 12
            // characters, the first 7 are kept and stars added. For 18, the first 8 and last 5 are
            // kept with stars between. For 30, the first 10 and last 5 are kept.
            address = if (address.isEmpty()) {
                "暂无"
            } else if (address.length <= 5) {
                "*****"
            } else if (address.length <= 15) {
                address.substring(0, address.length - 5) + "*****"
            } else if (address.length <= 20) {
                address.substring(0, address.length - 10) + "*****" + address.substring(address.length - 5)
            } else {
                address.substring(0, 10) + "*****" + address.substring(address.length - 5)
            }
            tvAddress.text = "收货地址：" + address
        } else {
            layoutAddress.visibility = View.GONE
            layoutAddressTips.visibility = View.VISIBLE
        }
    }

    private fun setOpenBtnUi() {
        // This only sets the button text; setTipsUi decides whether the button is visible.
        btn_open_taobao.text = "打开" + taskProductDetail!!.taskPlatformName
    }

    private fun openPlatformApp() {
        // Picks a launch package by matching substrings in the platform name, and the first match
        // wins. Any other name falls back to the last constant. Any exception from the launch is
        // caught and shown as a not-installed toast.
        val packageName = when {
            taskProductDetail!!.taskPlatformName.contains("淘宝") -> PackageName.TB
            taskProductDetail!!.taskPlatformName.contains("京东") -> PackageName.JD
            taskProductDetail!!.taskPlatformName.contains("拼多多") -> PackageName.PDD
            else -> PackageName.ALIBABA
        }
        try {
            startActivity(IntentUtils.getLaunchAppIntent(packageName))
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastUtils.longToast("您的手机还未安装" + taskProductDetail!!.taskPlatformName + "APP")
        }
    }

    private fun setDescriptionUi() {
        WebViewSettingUtils.set(webView)
        // The "" + prefix turns a null description into the text "null" instead of throwing.
        webView.loadDataWithBaseURL(null, "" + taskProductDetail!!.description, "text/html", "UTF-8", null)

    }

    /**
     * Resets the shop-check overlay on every reload. This enables the controls again that
     * startDialogCountDownDismiss disabled, clears both inputs and hides both result texts. Order
     * types 3 and 4 ask the server whether a shop has been checked, which decides whether the shop
     * section or the order-number section shows. Every other type goes straight to the order
     * number.
     */
    fun setInputOrderLayoutUi() {
        btnCheckShopName.text = "验证"
        btnCheckShopName.isEnabled = true
        btnDialogClose.isEnabled = true
        layout_input_order.isEnabled = true
        et_shop_name.setText("")
        et_order_number.setText("")
        tv_shop_error.visibility = View.GONE
        tvAddressCheckSuccess.visibility = View.GONE
        when {
            taskProductDetail!!.orderType == 3 || taskProductDetail!!.orderType == 4 -> {
                ProductHttpHelper.getLastCheckShopName(this, taskProductDetail!!.productId,
                    taskProductDetail!!.orderId, object : JsonCallback<OrderLastPostData>() {
                        override fun onLogicSuccess(t: OrderLastPostData?) {
                            if (t!!.data.shopName.isNullOrEmpty()) {
                                layoutCheckShopName.visibility = View.VISIBLE
                                layoutInputOrderNumber.visibility = View.GONE
                            } else {
                                layoutCheckShopName.visibility = View.GONE
                                layoutInputOrderNumber.visibility = View.VISIBLE
                                // Remembered so that postOderNumber sends the shop name already
                                // checked.
                                lastShopName = t.data.shopName
                            }
                        }
                    })
            }
            else -> {
                layoutCheckShopName.visibility = View.GONE
                layoutInputOrderNumber.visibility = View.VISIBLE
            }
        }

    }

    private fun setBaseInfoUi() {
        tvTitle.text = taskProductDetail!!.bangzhipayTitle
        tvMoney.text = "￥" + taskProductDetail!!.serviceMoney.toString()
    }

    /**
     * Applied orders show the amount and the steps. Their button is visible only in state 0, and
     * the tip text depends on the order state. Orders not yet applied show either a grab button,
     * while executing, or the next start time with a countdown.
     */
    private fun setTipsUi() {
        if (taskProductDetail!!.isIsApply) {
            tvServiceMoney.text = "￥" + taskProductDetail!!.money
            layout_net_time.visibility = View.GONE
            layout_service_money.visibility = View.VISIBLE
            btnApply.visibility = View.VISIBLE
            // This label is provisional: changeApplyButtonState, run after setUi, replaces it.
            btnApply.text = "填写订单号"
            layout_no_apply.visibility = View.GONE
            layout_step.visibility = View.VISIBLE
            if (taskProductDetail!!.orderState == 0) {
                btnApply.visibility = View.VISIBLE
            } else {
                btnApply.visibility = View.GONE
            }
            // Any state other than -3 to 2 leaves tvTip with the text it already had.
            when (taskProductDetail!!.orderState) {
                -2 -> {
                    tvTip.text = "订单已被取消资格"
                }
                -3 -> {
                    tvTip.text = "订单已放弃"
                }
                -1 -> {
                    tvTip.text = "超时未填写订单号"
                }
                2 -> {
                    tvTip.text = "订单完成，代购金解冻到余额并获得佣金"
                }
                1 -> {
                    if (taskProductDetail!!.waitSuccessLastTime > 0) {
                        // Converts seconds to milliseconds, so 120 becomes 120 000. This counter's
                        // type tag is 0, which the state-1 branch of onMessageEvent accepts
                        // whatever the tag is.
                        lastTimeCounter = LastTimeCounter(taskProductDetail!!.waitSuccessLastTime * 1000, 0)
                        lastTimeCounter!!.start()
                    }
                }
                0 -> startEndTimeCounter()
            }
        } else {
            if (taskProductDetail!!.isIsExecuting) {
                btnApply.visibility = View.VISIBLE
                btnApply.text = "立即抢代购"
                tvTip.text = "确认收货后，返还代购金并获得佣金"
                tvServiceMoney.text = "￥" + taskProductDetail!!.money
                layout_net_time.visibility = View.GONE
                layout_service_money.visibility = View.VISIBLE
            } else {
                btnApply.visibility = View.GONE
                tvNetTime.text = taskProductDetail!!.nextAssignTime
                layout_net_time.visibility = View.VISIBLE
                layout_service_money.visibility = View.GONE
                cancelTimeCounter()
                if (taskProductDetail!!.nextAssignLastTime > 0) {
                    // Tagged FROM_TYPE_TRAILER, so onMessageEvent shows the time left until the
                    // start.
                    lastTimeCounter = LastTimeCounter(taskProductDetail!!.nextAssignLastTime * 1000, FROM_TYPE_TRAILER)
                    lastTimeCounter!!.start()
                }
            }
            layout_no_apply.visibility = View.VISIBLE
            layout_step.visibility = View.GONE
            btn_open_taobao.visibility = View.GONE

        }
    }

    /**
     * Loads the step image, then lays out the steps by orderType. Type 1 shows the code list with
     * three steps and hides the images. Type 3 shows search keywords, the image and the shop step.
     * Type 4 shows the code, the image and the shop step. Any other type hides the step layout.
     */
    private fun setStepInfoUi() {
        Glide.with(step_image.context).load(taskProductDetail!!.taskImageUrl)
            .apply(RequestOptions().placeholder(R.drawable.bg_imageview_placeholder)
                .error(R.drawable.bg_imageview_placeholder)).into(step_image)
        // Embeds the price and the variant in HTML with inline colours, and an empty variant is
        // replaced by a default label. The flag-taking fromHtml is used from API 24 up.
        var step4 = "第四步：请拍下价格为<strong><font color='#ff4e00'>${taskProductDetail!!.money}</font></strong>元的产品，下单规格为"
        step4 += if (taskProductDetail!!.specificationNote.isEmpty()) "<strong><font color='#333333'>默认款</font></strong>" else "<strong><font color='#333333'>${taskProductDetail!!.specificationNote}</font></strong>"
        val step4spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(step4, Html.FROM_HTML_MODE_LEGACY)
        else Html.fromHtml(step4)
        // Either note also shows the shared attention heading. These views are only ever made
        // visible here.
        if (!taskProductDetail!!.importantNote.isEmpty()) {
            tvAttentionNote.visibility = View.VISIBLE
            tvImportantNote.visibility = View.VISIBLE
            tvImportantNote.text = taskProductDetail!!.importantNote
        }
        if (!taskProductDetail!!.otherNote.isEmpty()) {
            tvAttentionNote.visibility = View.VISIBLE
            tvOtherNote.visibility = View.VISIBLE
            tvOtherNote.text = taskProductDetail!!.otherNote
        }
        // The list holds a single entry, the code. tvStep4 and tvStep5 carry the third and fourth
        // steps, and tvStep3 and both images are hidden.
        if (taskProductDetail!!.orderType == 1) {
            tvStep1.text = "第一步：复制以下淘口令并打开手机淘宝"
            search_words_list.visibility = View.VISIBLE
            searchKeyWordsList.clear()
            searchKeyWordsList.add(taskProductDetail!!.taoPassword)
            searchKeyWordsAdapter!!.notifyDataSetChanged()
            tvStep2.text = "第二步：打开${taskProductDetail!!.taskPlatformName}跳转商品详情"
            tvStep4.text = "第三步：填写以下代购发起人收货地址下单购买"
            tvStep5.text = step4spanned
            tvStep3.visibility = View.GONE
            step_image.visibility = View.GONE
            grid_image.visibility = View.GONE
        } else {
            if (taskProductDetail!!.orderType == 3) {
                search_words_list.visibility = View.VISIBLE
                searchKeyWordsList.clear()
                searchKeyWordsList.addAll(taskProductDetail!!.taskSearchKeyword)
                searchKeyWordsAdapter!!.notifyDataSetChanged()
                // With an empty keyword list, tvStep1 keeps its previous text.
                if (searchKeyWordsList.size > 0) {
                    var step1 = "第一步：打开<strong><font color='#ff7b22'>"
                    step1 += taskProductDetail!!.taskPlatformName
                    step1 += "</font></strong>"
                    step1 +=
                        if (searchKeyWordsList.size > 1) "搜索以下任意关键字：" else "搜索以下关键字："
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvStep1.text = Html.fromHtml(step1, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        tvStep1.text = Html.fromHtml(step1)
                    }
                }
                tvStep2.text = "第二步：找到以下商品（下单平台无网格）"
                Glide.with(step_image.context).load(taskProductDetail!!.taskImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.bg_imageview_placeholder)
                        .error(R.drawable.bg_imageview_placeholder)).into(step_image)
                step_image.visibility = View.VISIBLE
                grid_image.visibility = View.VISIBLE
                tvStep3.text = "第三步：找到商品所在店铺“${taskProductDetail!!.taskShopName}”，回到帮支付验证店铺"
                tvStep4.text = step4spanned
                tvStep5.text = "第五步：下单完成，回帮支付填写购买的订单号。"

            } else if (taskProductDetail!!.orderType == 4) {
                tvStep1.text = "第一步：复制以下淘口令并打开手机淘宝"
                search_words_list.visibility = View.VISIBLE
                searchKeyWordsList.clear()
                searchKeyWordsList.add(taskProductDetail!!.taoPassword)
                searchKeyWordsAdapter!!.notifyDataSetChanged()
                tvStep2.text = "第二步：进入口令链接，找到以下商品（下单平台无网格）"
                Glide.with(step_image.context).load(taskProductDetail!!.taskImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.bg_imageview_placeholder)
                        .error(R.drawable.bg_imageview_placeholder)).into(step_image)
                step_image.visibility = View.VISIBLE
                grid_image.visibility = View.VISIBLE
                tvStep3.text = "第三步：找到商品所在店铺“${taskProductDetail!!.taskShopName}”，回到帮支付验证店铺"
                tvStep4.text = step4spanned
                tvStep5.text = "第五步：下单完成，回帮支付填写购买的订单号。"
            } else {
                layout_step.visibility = View.GONE
            }
        }
    }

    /**
     * Reset whenever a positive fill-in countdown starts, so a later lapse can trigger one reload
     * again.
     */
    private var lapseReloaded = false

    private fun startEndTimeCounter() {
        cancelTimeCounter()
        // Acts only for applied orders in state 0 that have a non-empty orderGetTime.
        if (taskProductDetail!!.isIsApply && !taskProductDetail!!.orderGetTime.isNullOrEmpty()) {
            if (taskProductDetail!!.orderState == 0) {
                // With no fill-in time left, the details are reloaded instead of starting a
                // counter, once: a server that still answers the same is not asked again.
                if (taskProductDetail!!.writeLastTime > 0) {
                    lapseReloaded = false
                    // Tagged FROM_TYPE_EXECUT, so ticks show the deadline before the order is
                    // given up automatically.
                    lastTimeCounter = LastTimeCounter(taskProductDetail!!.writeLastTime * 1000, FROM_TYPE_EXECUT)
                    lastTimeCounter!!.start()
                } else if (!lapseReloaded) {
                    lapseReloaded = true
                    getProductDetailInfo()
                }

            }
        }
    }

    /**
     * Type tags carried by TimeCountActionData. 1 marks the fill-in deadline and 2 the countdown
     * to the start, while the state-1 counter in setTipsUi uses 0.
     */
    val FROM_TYPE_EXECUT = 1
    var FROM_TYPE_TRAILER = 2

    /**
     * Handles only events with code 18. In order state 1, it shows the submitted tip, plus the
     * refund countdown when the check-state field is 2, whatever the tag. Otherwise, EXECUT events
     * update the deadline tip and other tags update the start countdown, both only while time is
     * above 0, so the final event with time 0 changes nothing there.
     */
    override fun onMessageEvent(event: MessageEvent<*>?) {
        super.onMessageEvent(event)
        when (event!!.code) {
            18 -> {
                // The cast assumes every code-18 event carries TimeCountActionData, which holds
                // for LastTimeCounter, the only sender here.
                val timeCountActionData = event.data as TimeCountActionData
                val millisUntilFinished = timeCountActionData.time
                if (taskProductDetail!!.orderState == 1) {
                    // Remaining time goes to TimeSwitch.secondToTime as whole seconds, e.g.
                    // 65_400 ms becomes 65.
                    val timeTips = TimeSwitch.secondToTime(millisUntilFinished / 1000)
                    tvTip.text = "订单已提交"
                    if (taskProductDetail!!.orderTaobaoCheckState == 2) {
                        tvTip.text = "订单已提交，返款倒计时：$timeTips"
                    }
                } else {
                    if (timeCountActionData.type == FROM_TYPE_EXECUT) {
                        if (millisUntilFinished > 0) {
                            val tips = TimeSwitch.secondToTime(millisUntilFinished / 1000)
                            if (taskProductDetail!!.orderState == 0) {
                                tvTip.text = "$tips" + "未填写自动放弃订单"
                            } else if (taskProductDetail!!.orderState == 1) {
                                tvTip.text = "订单已提交"
                                if (taskProductDetail!!.orderTaobaoCheckState == 2) {
                                    tvTip.text = "订单已提交，返款倒计时：$tips"
                                }
                            }
                        }
                    } else {
                        if (millisUntilFinished > 0) {
                            tvTip.text = "距开抢时间还有：" + TimeSwitch.secondToTime(millisUntilFinished / 1000)
                        }
                    }
                }
            }
        }
    }

    /**
     * Event payload: the counter's type tag and the milliseconds left.
     */
    class TimeCountActionData(var type: Int, var time: Long)

    override fun onResume() {
        super.onResume()
        /**
         * Reloads the current user on every resume. On success it is stored in userInfoData, and
         * on failure its message is shown as a toast.
         */
        initCurrentUserInfoData()
    }

    private fun initCurrentUserInfoData() {
        userService!!.getCurrentUserInfo(object : RouteServiceCB<UserInfoData> {
            override fun onFail(errorCode: Int, message: String?) {
                ToastUtils.shortToast(message)
            }

            override fun onSuccess(data: UserInfoData) {
                userInfoData = data
            }
        })
    }

    /**
     * Ticks once per second and keeps no reference to the activity, reporting only through the
     * default EventBus. Each tick posts code 18 with the milliseconds left, and onFinish posts the
     * same tag with time 0.
     */
    class LastTimeCounter(millisInFuture: Long, var from: Int) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            EventBus.getDefault().post(MessageEvent<TimeCountActionData>(18, TimeCountActionData(from, 0)))
        }

        override fun onTick(millisUntilFinished: Long) {
            EventBus.getDefault().post(MessageEvent<TimeCountActionData>(18, TimeCountActionData(from, millisUntilFinished)))
        }
    }
}
