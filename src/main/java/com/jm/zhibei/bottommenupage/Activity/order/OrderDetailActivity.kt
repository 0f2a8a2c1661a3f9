/*
 * Shows one order, loaded by its id, and offers the actions its current state allows: delete, fill
 * in or change the order number, give up, appeal, evaluate and refund. initView wires the buttons
 * once. Each onResume, pull-to-refresh and several successful actions reload the order through
 * getOrderDetail, whose success replaces orderDetail and repaints the screen through updateUi.
 * When a deadline remains, setStateInfo starts a LastTimeCounter that posts event code 16 over
 * EventBus about once a second, and onMessageEvent turns those ticks into the state text.
 * orderDetail is the state shared by the click handlers and UI setters.
 */
package com.jm.zhibei.bottommenupage.Activity.order

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.BigImageActivity
import com.jm.zhibei.bottommenupage.Activity.task.AppealActivity
import com.jm.zhibei.bottommenupage.Activity.task.TaskProductDetailActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.OrderDetail
import com.jm.zhibei.bottommenupage.data.IntentArgumentKey
import com.jm.zhibei.bottommenupage.http.ImgDownloader
import com.jm.zhibei.bottommenupage.http.UserProductHttpHelper
import com.jm.zhibei.bottommenupage.utils.ClipboardUtils
import com.jm.zhibei.bottommenupage.utils.EvaluateUtils
import com.jm.zhibei.bottommenupage.utils.FastRefundUtils
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Model.MessageEvent
import com.jy.controller_yghg.Utils.TimeSwitch
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.net.Listener.DialogCallback

import kotlinx.android.synthetic.main.activity_order_detail.*

import org.greenrobot.eventbus.EventBus

class OrderDetailActivity : BaseActivity() {

    /**
     * Null until the first successful load, then replaced on every reload; handlers and setters
     * read it with !!.
     */
    var orderDetail: OrderDetail.DataBean? = null

    /**
     * Read from the launching intent in initView and is 0 when the extra is absent; every detail
     * request and the evaluate action send it unchanged.
     */
    var orderId: Long = 0

    /**
     * The adapter is given this same list instance, so initEvaluateUi refills it in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old one. The
     * download button also takes its URLs from here.
     */
    var orderEvaluateImageList: ArrayList<String> = ArrayList()

    private var orderEvaluateImageListAdapter: OrderEvaluateImageListAdapter? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_order_detail
    }

    /**
     * Holds only the most recently started countdown. setStateInfo overwrites it without stopping
     * the old one, so cancelTimeCounter must run before each repaint and on destroy.
     */
    private var lastTimeCounter: LastTimeCounter? = null

    /**
     * Any exception from cancel is printed and swallowed, so a reload or teardown continues past
     * it.
     */
    private fun cancelTimeCounter() {
        try {
            if (lastTimeCounter != null) {
                lastTimeCounter!!.cancel()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onDestroy() {
        // Stops the countdown before teardown, so no further tick events are posted for this
        // screen.
        cancelTimeCounter()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here, not only in onCreate, repaints with fresh data after returning from
        // screens opened here, such as order input or appeal.
        getOrderDetail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        // 0 is used when the launching intent carries no order id.
        orderId = intent.getLongExtra(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, 0)
        btnBack.setOnClickListener {
            finish()
        }
        // Click handlers below use orderDetail!!, so they need the first successful load. Until
        // then orderDetail is null, and the two buttons shown before it do nothing.
        btnDetail.setOnClickListener {
            if (orderDetail == null) return@setOnClickListener
            val intent = Intent(this@OrderDetailActivity, TaskProductDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putLong(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, orderDetail!!.productId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The action depends on orderDetail.state. States -3, -2 and -1 delete the order and close
        // the screen on success. States 0 and 1 open the order input screen. Any other state does
        // nothing.
        btnAction.setOnClickListener {
            if (orderDetail == null) return@setOnClickListener
            when (orderDetail!!.state) {
                -3, -2, -1 -> UserProductHttpHelper.deleteOrder(
                        this@OrderDetailActivity,
                        orderDetail!!.orderId,
                        object : DialogCallback<CybeDexResponseImp>(this@OrderDetailActivity, "正在删除订单...") {
                            override fun onLogicSuccess(response: CybeDexResponseImp) {
                                ToastUtils.longToast("删除成功")
                                finish()
                            }
                        })
                0, 1 -> {
                    val intent = Intent(this@OrderDetailActivity, InputOrderInfoActivity::class.java)
                    // Passes the product id, not the order id, under INTENT_OBJ_PRODUCT.
                    intent.putExtra(IntentArgumentKey.INTENT_OBJ_PRODUCT, orderDetail!!.productId)
                    startActivity(intent)
                }

            }

        }
        btnCancelOrder.setOnClickListener {
            // On success the order is reloaded instead of closing the screen, so the view repaints
            // in its new state.
            UserProductHttpHelper.cancelOrder(this@OrderDetailActivity, orderDetail!!.orderId, object : DialogCallback<CybeDexResponseImp>(this@OrderDetailActivity, "正在放弃订单...") {
                override fun onLogicSuccess(response: CybeDexResponseImp) {
                    ToastUtils.longToast("已放弃订单")
                    getOrderDetail()
                }
            })
        }
        swipeRefreshLayout.setOnRefreshListener { getOrderDetail() }
        btn_download_image.setOnClickListener {
            // The button stays disabled until the download callback runs, so a second tap cannot
            // start an overlapping download of the same list.
            btn_download_image.isEnabled = false
            btn_download_image.text = "下载中.."
            val imgDownloader = ImgDownloader(this)
            imgDownloader.download(orderEvaluateImageList) {
                ToastUtils.longToast("已下载" + orderEvaluateImageList.size + "张图片")
                btn_download_image.isEnabled = true
                btn_download_image.text = "下载图片"
            }
        }
        btnEvaluateUploadImage.setOnClickListener {
             // The trailing lambda reloads the order when EvaluateUtils invokes it. The remaining
             // wait time is passed along with the order id.
             EvaluateUtils.doAction(this@OrderDetailActivity,orderId,orderDetail!!.appraisalLastCheckTime){
                 getOrderDetail()
             }
        }
        btn_evaluate_view_image.setOnClickListener {
            startImageViewerActivity(orderDetail!!.appraisalUploadImageUrl)
        }
        btn_fast_refund_view_image.setOnClickListener {
            startImageViewerActivity(orderDetail!!.taobaoOrderImageUrl)
        }
        btn_evaluate_copy.setOnClickListener {
            ClipboardUtils.copyText(orderDetail!!.appraisalText)
            ToastUtils.longToast("已复制评价内容")
        }
        btnFastRefund.setOnClickListener {
            // Gets the order id, the refund wait time, and the evaluation task flag and state,
            // then reloads the order through the lambda when FastRefundUtils calls it.
            FastRefundUtils.doAction(this@OrderDetailActivity,orderDetail!!.orderId,orderDetail!!.lastTaobaoCheckOrderTime,orderDetail!!.isAppraisalExistGetTask, orderDetail!!.appraisalState){
                getOrderDetail()
            }
        }
        btnAppeal.setOnClickListener {
            val intent = Intent(this@OrderDetailActivity, AppealActivity::class.java)
            // The order id is sent as a string under the literal key "orderId".
            intent.putExtra("orderId", orderDetail!!.orderId.toString())
            startActivity(intent)
        }
        btn_copy_order_number.setOnClickListener {
            // Copies the full order number, while tv_order_number shows only a masked form. Null
            // or empty numbers make the tap do nothing.
            if (orderDetail != null && !orderDetail!!.orderNumber.isNullOrEmpty()) {
                ClipboardUtils.copyText(orderDetail!!.orderNumber)
                ToastUtils.longToast("已复制订单号")
            }
        }
        initOrderEvaluateImageListAdapter()
    }

    private fun startImageViewerActivity(imgUrl: String) {
        // A null or empty URL makes the tap do nothing.
        if (!imgUrl.isNullOrEmpty()) {
            val intent = Intent(this, BigImageActivity::class.java)
            intent.putExtra("EXTRA_IMAGE_URL", imgUrl)
            startActivity(intent)
            // Sets the transition right after startActivity so it applies to this launch.
            overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out)
        }
    }

    /**
     * Chooses between two panels. With an evaluation task, the evaluation layout replaces the
     * refund tips. Without one, the refund tips show only while a refund wait remains. In both
     * branches a positive wait disables btnFastRefund and zero enables it.
     */
    private fun initEvaluateUi() {
        if (orderDetail!!.isAppraisalUploadImageButton) {
            btnEvaluateUploadImage.visibility = View.VISIBLE
        } else {
            btnEvaluateUploadImage.visibility = View.GONE
        }
        if (orderDetail!!.isAppraisalExistGetTask) {
            layoutRefundsTips.visibility = View.GONE
            layout_evaluate.visibility = View.VISIBLE
            // A positive wait, in seconds, is formatted by TimeSwitch.secondToTime into the tip.
            // Upload and refund stay disabled until a reload brings the wait to 0 or below.
            if (orderDetail!!.appraisalLastCheckTime > 0) {
                layout_evaluate_has_received.visibility = View.GONE
                layout_evaluate_not_receive.visibility = View.VISIBLE
                var timeStr = TimeSwitch.secondToTime(orderDetail!!.appraisalLastCheckTime)
                tv_evaluate_not_receive_tips.text = "亲，还需要等待${timeStr}，才可以操作评价任务哦，评价任务审核通过就可以操作返款啦！"
                btnEvaluateUploadImage.isEnabled = false
                btnFastRefund.isEnabled = false
                layout_evaluate_state.visibility = View.GONE
            } else {
                btnEvaluateUploadImage.isEnabled = true
                btnFastRefund.isEnabled = true
                layout_evaluate_has_received.visibility = View.VISIBLE
                layout_evaluate_not_receive.visibility = View.GONE
                tv_evaluate_content.text = orderDetail!!.appraisalText
                // Images appear only for appraisalType 1 with at least one image. Otherwise the
                // list is hidden, but its old contents stay in orderEvaluateImageList.
                if (orderDetail!!.appraisalType == 1 && orderDetail!!.appraisalImages.size > 0) {
                    tv_evaluate_step_1.text = "第一步：复制评价文字和下载评价图片"
                    layout_evaluate_image_list.visibility = View.VISIBLE
                    orderEvaluateImageList.clear()
                    orderEvaluateImageList.addAll(orderDetail!!.appraisalImages)
                    // The adapter already exists because initView creates it in onCreate, before
                    // the first load starts in onResume.
                    orderEvaluateImageListAdapter!!.notifyDataSetChanged()
                } else {
                    tv_evaluate_step_1.text = "第一步：复制评价文字"
                    layout_evaluate_image_list.visibility = View.GONE
                }
                if(!orderDetail!!.appraisalUploadImageUrl.isNullOrEmpty()){
                    btn_evaluate_view_image.visibility = View.VISIBLE
                }else{
                    btn_evaluate_view_image.visibility = View.GONE
                }
                layout_evaluate_state.visibility = View.VISIBLE
                // State -1 appends the audit error description. State 1 shows under review. State
                // 2 also hides the received layout shown above. Any other value hides the status
                // row.
                when (orderDetail!!.appraisalState) {
                    -1 -> tv_evaluate_status.text = "审核不通过，" + orderDetail!!.appraisalAuditErrorDescription
                    1 -> tv_evaluate_status.text = "截图已上传，正在审核中"
                    2 -> {
                        tv_evaluate_status.text = "评价任务已审核通过，请点击返款操作"
                        layout_evaluate_has_received.visibility = View.GONE
                    }
                    else -> {
                        layout_evaluate_state.visibility = View.GONE
                    }
                }
            }
        } else {
            layout_evaluate.visibility = View.GONE
            // Without an evaluation task, only the refund wait time gates the refund button.
            if (orderDetail!!.lastTaobaoCheckOrderTime > 0) {
                layoutRefundsTips.visibility = View.VISIBLE
                btnFastRefund.isEnabled = false
                val timeStr = TimeSwitch.secondToTime(orderDetail!!.lastTaobaoCheckOrderTime)
                tvRefundsTips.text = "亲，还需要等待" + timeStr + "，\n才可以操作返款哦！"
            } else {
                layoutRefundsTips.visibility = View.GONE
                btnFastRefund.isEnabled = true
            }
        }
    }

    private fun initOrderEvaluateImageListAdapter() {
        orderEvaluateImageListAdapter = OrderEvaluateImageListAdapter(this, orderEvaluateImageList)
        // Lays the evaluation images out in a single horizontal row.
        rv_evaluate_image.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_evaluate_image.adapter = orderEvaluateImageListAdapter
    }

    internal fun getOrderDetail() {
        UserProductHttpHelper.orderDetail(this, orderId, object : DialogCallback<OrderDetail>(this@OrderDetailActivity) {
            override fun onLogicSuccess(response: OrderDetail) {
                // Cancelled before the new data is painted, because setStateInfo may start a fresh
                // counter. Without this, the old timer would keep posting alongside the new one.
                cancelTimeCounter()
                orderDetail = response.data
                updateUi()
            }

            override fun onFinish() {
                super.onFinish()
                // Clears the pull-to-refresh indicator once the request finishes, after checking
                // that the view lookup is not null.
                if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
            }
        })
    }

    /**
     * setBaseInfo must run before setStateInfo because state 2 hides layoutFastRefundState, which
     * setBaseInfo may have just shown. setBtnFastRefundState sets only the refund button's
     * visibility and text, and initEvaluateUi decides whether it is enabled.
     */
    private fun updateUi() {
        setBaseInfo()
        setStateInfo()
        setBtnFastRefundState()
        initEvaluateUi()
    }

    override fun onMessageEvent(event: MessageEvent<*>?) {
        super.onMessageEvent(event)
        // Only code 16 is handled, the code LastTimeCounter posts.
        when (event!!.code) {
            16 -> {
                val millisUntilFinished = event.data as Long
                // The final event from onFinish carries 0 and is skipped, so the text keeps the
                // last tick's value until the next reload.
                if (millisUntilFinished > 0) {
                    // Milliseconds become whole seconds for TimeSwitch, dropping the partial
                    // second: 125900 ms becomes 125.
                    val time = TimeSwitch.secondToTime(millisUntilFinished / 1000)
                    if (orderDetail!!.state == 0) {
                        tvState.text = "${time}未填写自动放弃订单"
                    } else if (orderDetail!!.state == 1) {
                        tvState.text = "订单已提交"
                        if (orderDetail!!.taobaoCheckState == 2) {
                            tvState.text = "订单已提交，返款倒计时：$time"
                        }
                    }
                }
            }
        }
    }

    private fun setBtnFastRefundState() {
        // Sets only visibility and label here; initEvaluateUi sets the enabled flag.
        if (orderDetail!!.isShowTaobaoCheckButton) {
            btnFastRefund.visibility = View.VISIBLE
            btnFastRefund.text = "返款"
        } else {
            btnFastRefund.visibility = View.GONE
        }
    }

    private fun setBaseInfo() {
        // The copy button shows only for a real number, neither null nor the placeholder string
        // compared here.
        if (orderDetail!!.orderNumber != null && orderDetail!!.orderNumber != "未填写") {
            btn_copy_order_number.visibility = View.VISIBLE
        } else {
            btn_copy_order_number.visibility = View.GONE
        }
        tvProductTitle.text = orderDetail!!.bangzhipayTitle
        tvServerMoney.text = "￥" + orderDetail!!.serviceMoney.toString()
        tvPrice.text = "￥" + orderDetail!!.money.toString()
        tvServerMoney2.text = "￥" + orderDetail!!.orderServiceMoney.toString()
        tvMoney.text = "￥" + orderDetail!!.orderMoney.toString()
        var shopName = orderDetail!!.shopName
        // The placeholder name is shown as is and leaves the icon unchanged. Any other name gets
        // an icon for shopType 0 to 3, and unknown types reuse the icon of 0. The name is cut to
        // three characters plus "***": "ABCDEFG" becomes "ABC***" and "AB" becomes "AB***".
        if (shopName != "未填写") {
            when (orderDetail!!.shopType) {
                0 -> iconShopType.setBackgroundResource(R.mipmap.tao_xs_icon)
                1 -> iconShopType.setBackgroundResource(R.mipmap.jd_xs_icon)
                2 -> iconShopType.setBackgroundResource(R.mipmap.pin_xs_icon)
                3 -> iconShopType.setBackgroundResource(R.mipmap.ali_xs_icon)
                else -> iconShopType.setBackgroundResource(R.mipmap.tao_xs_icon)
            }
            if (shopName.length > 3) {
                shopName = shopName.substring(0, 3)
            }
            shopName += "***"
        }
        tv_shop_name.text = shopName
        var orderNumber = orderDetail!!.orderNumber
        // A number longer than 8 characters keeps its first 8: "123456789012" becomes
        // "12345678***". Numbers of 8 characters or fewer become "***" alone. The placeholder is
        // shown unchanged.
        if (orderNumber != "未填写") {
            if (orderNumber.length > 8) {
                orderNumber = orderNumber.substring(0, 8) + "***"
            } else {
                orderNumber = "***"
            }
        }
        tv_order_number.text = orderNumber
        if (!orderDetail!!.orderErrorDescription.isNullOrEmpty()) {
            tvAppealResult.text = orderDetail!!.orderErrorDescription
            layoutAppealResult.visibility = View.VISIBLE
        } else {
            layoutAppealResult.visibility = View.GONE
        }
        if (orderDetail!!.appealState == 1) {
            layoutAppealStatus.visibility = View.VISIBLE
        } else {
            layoutAppealStatus.visibility = View.GONE
        }
        if (orderDetail!!.isAppealShowButton) {
            btnAppeal.visibility = View.VISIBLE
        } else {
            btnAppeal.visibility = View.GONE
        }
        // Check states -1, 1 and 2 show the refund status row, with -1 appending the check error
        // description. Other values hide the row.
        when (orderDetail!!.taobaoCheckState) {
            -1 -> {
                layoutFastRefundState.visibility = View.VISIBLE
                tvFastRefundState.text = "返款：审核不通过，" + orderDetail!!.taobaoOrderCheckErrorDescription + "，请重新申请"
            }
            1 -> {
                layoutFastRefundState.visibility = View.VISIBLE
                tvFastRefundState.text = "返款：申请已提交，等待审核中"
            }
            2 -> {
                layoutFastRefundState.visibility = View.VISIBLE
                tvFastRefundState.text = "返款：审核成功，等待返款"
            }
            else -> layoutFastRefundState.visibility = View.GONE
        }
    }

    /**
     * Sets the state text, action button and cancel button for orderDetail.state. States 0 and 1
     * also start the countdown when a deadline remains. A state value outside -3 to 2 leaves the
     * texts from the previous paint.
     */
    private fun setStateInfo() {
        if (!orderDetail!!.taobaoOrderImageUrl.isNullOrEmpty()) {
            btn_fast_refund_view_image.visibility = View.VISIBLE
        } else {
            btn_fast_refund_view_image.visibility = View.GONE
        }
        // A refresh can move the order out of a state that hid the button.
        btnAction.visibility = View.VISIBLE
        when (orderDetail!!.state) {
            -1 -> {
                tvState.text = "订单已放弃，超时未填写订单号"
                btnAction.text = "删除"
                btnAction.setBackgroundResource(R.drawable.bg_white_button)
                btnAction.setTextColor(Color.BLACK)
                btnCancelOrder.visibility = View.GONE
            }
            0 -> {
                btnAction.text = "填写订单号"
                btnAction.setBackgroundResource(R.drawable.bg_common_button)
                btnAction.setTextColor(Color.WHITE)
                // writeLastTime is in seconds and is scaled to milliseconds for the timer: 90
                // gives 90000. The text is set at once so it shows before the first tick.
                val time = TimeSwitch.secondToTime(orderDetail!!.writeLastTime)
                tvState.text = time + "未填写自动放弃订单"
                btnCancelOrder.visibility = View.VISIBLE
                if (orderDetail!!.writeLastTime > 0) {
                    lastTimeCounter = LastTimeCounter(orderDetail!!.writeLastTime * 1000)
                    lastTimeCounter!!.start()
                }
            }
            1 -> {
                btnAction.text = "修改订单"
                tvState.text = "订单已提交"
                if (orderDetail!!.waitSuccessLastTime > 0) {
                    lastTimeCounter = LastTimeCounter(orderDetail!!.waitSuccessLastTime * 1000)
                    lastTimeCounter!!.start()
                }
                btnAction.setBackgroundResource(R.drawable.bg_white_button)
                btnAction.setTextColor(Color.BLACK)
                // The final visibility in state 1 comes from isChangeOrderNumber, which is checked
                // after editNum and overrides it.
                if (orderDetail!!.editNum > 0) {
                    btnAction.visibility = View.GONE
                } else {
                    btnAction.visibility = View.VISIBLE
                }
                btnCancelOrder.visibility = View.GONE
                if (orderDetail!!.isChangeOrderNumber) {
                    btnAction.visibility = View.VISIBLE
                } else {
                    btnAction.visibility = View.GONE
                }
            }
            2 -> {
                tvState.text = "订单完成，代购金解冻到余额并获得佣金"
                btnAction.visibility = View.GONE
                btnAction.setBackgroundResource(R.drawable.bg_white_button)
                btnAction.setTextColor(Color.BLACK)
                btnCancelOrder.visibility = View.GONE
                layoutFastRefundState.visibility = View.GONE
                // State 2 hides the shop-name row; no other branch here shows it again.
                layoutShopName.visibility = View.GONE
            }
            -2 -> {
                tvState.text = "已被取消资格"
                btnAction.text = "删除"
                btnAction.setBackgroundResource(R.drawable.bg_white_button)
                btnAction.setTextColor(Color.BLACK)
                btnCancelOrder.visibility = View.GONE
            }
            -3 -> {
                tvState.text = "订单已放弃"
                btnAction.text = "删除"
                btnAction.setBackgroundResource(R.drawable.bg_white_button)
                btnAction.setTextColor(Color.BLACK)
                btnCancelOrder.visibility = View.GONE
            }
        }
    }

    /**
     * A nested, not inner, class, so it holds no reference to the activity. It reports only
     * through EventBus posts with code 16, which onMessageEvent handles.
     */
    class LastTimeCounter
    /**
     * @param millisInFuture    The number of millis in the future from the call
     * to `start` until the countdown is done and `onFinish`
     * is called.
     */
    (millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Posts the remaining milliseconds on each tick, about once per second.
            EventBus.getDefault().post(MessageEvent(16, millisUntilFinished))
        }

        override fun onFinish() {
            // Posts 0 to mark the end. This activity's handler ignores values that are not
            // positive.
            EventBus.getDefault().post(MessageEvent(16, 0L))
        }
    }
}
