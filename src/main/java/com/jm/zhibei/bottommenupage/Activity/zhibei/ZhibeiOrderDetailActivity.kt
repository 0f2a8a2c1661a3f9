/*
 * Shows one order's detail and offers the actions its state allows, keeping the screen in step
 * with the server. onCreate reads the order id and wires the buttons, and each button handler
 * assumes a fetch has already succeeded. Every fetch (on resume, on pull-to-refresh, after
 * abandoning) cancels the running countdown, replaces orderDetail and redraws: base info first,
 * then state info, which may start a new LastTimeCounter. That counter posts a code-16 EventBus
 * event every second, and onMessageEvent turns it into countdown text chosen by the current order
 * state.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.BigImageActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.ZhibeiOrderDetail
import com.jm.zhibei.bottommenupage.data.IntentArgumentKey
import com.jm.zhibei.bottommenupage.http.ZhibeiHttpHelper
import com.jm.zhibei.bottommenupage.utils.ClipboardUtils
import com.jy.controller_yghg.Model.MessageEvent
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.TimeSwitch
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.net.Listener.DialogCallback

import kotlinx.android.synthetic.main.activity_zhibei_order_detail.*

import org.greenrobot.eventbus.EventBus

class ZhibeiOrderDetailActivity : BaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_zhibei_order_detail
    }

    /**
     * Sent with every detail request; stays 0 when the intent carries no such extra.
     */
    private var orderId = 0L
    /**
     * Holds at most one live countdown; it is cancelled before a replacement is made, on each
     * successful fetch and in onDestroy.
     */
    private var lastTimeCounter: LastTimeCounter? = null

    /**
     * Cancels without clearing the field, so repeated calls are harmless; any exception from
     * cancel is printed and swallowed.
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
     * Stops the timer before teardown so no tick events are posted for a destroyed screen.
     */
    override fun onDestroy() {
        cancelTimeCounter()
        super.onDestroy()
    }

    /**
     * Refetching here lets the screen show the new state after returning from the product or
     * upload screens.
     */
    override fun onResume() {
        super.onResume()
        getOrderDetail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {

        // The order id arrives under the same key this screen later uses to pass a product id
        // onward.
        orderId = intent.getLongExtra(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, 0)

        btnBack.setOnClickListener {
            finish()
        }

        btnDetail.setOnClickListener {
            /**
             * 跳到宝贝详情界面
             */
            val intent = Intent(this@ZhibeiOrderDetailActivity, ZhibeiProductDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putLong(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, orderDetail!!.productId)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // States 2 and 3 open the product detail, 4 and 8 open the screenshot upload screen, and
        // every other state makes the tap do nothing.
        btnAction.setOnClickListener {

            /**
             * 根据宝贝状态执行对应的操作
             */
            when (orderDetail!!.userOrderState) {
                2, 3 -> {

                    /**
                     * 待验证状态时，跳到宝贝详情界面
                     */
                    val intent = Intent(this@ZhibeiOrderDetailActivity, ZhibeiProductDetailActivity::class.java)
                    intent.putExtra(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, orderDetail!!.productId)
                    startActivity(intent)
                }
                4, 8 -> {

                    /**
                     * 验证成功， 进入上传截图页面
                     */
                    val intent = Intent(this@ZhibeiOrderDetailActivity, ZhibeiUploadImageActivity::class.java)
                    // The upload screen gets the id under the literal key "orderId", not an
                    // IntentArgumentKey constant.
                    intent.putExtra("orderId", orderDetail!!.orderId)
                    startActivity(intent)
                }
            }
        }

        //放弃订单 在 待验证，截单后待验证 显示
        btnCancelOrder.setOnClickListener {

            // On success the detail is fetched again, so the state text and button visibility
            // follow the abandoned order.
            ZhibeiHttpHelper.giveUpZhibeiOrder(this, orderDetail!!.orderId, object : DialogCallback<CybeDexResponseImp>(this, "正在放弃订单...") {
                override fun onLogicSuccess(response: CybeDexResponseImp) {
                    ToastUtils.longToast("已放弃订单")
                    getOrderDetail()
                }
            })
        }

        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getOrderDetail()
            }
        })

        // An empty image URL is ignored by startImageViewerActivity, so the tap then does nothing.
        btn_fast_refund_view_image.setOnClickListener {
            startImageViewerActivity(orderDetail!!.orderImage)
        }

        btnAppeal.setOnClickListener {

        }

        btn_copy_order_number.setOnClickListener {

            if (orderDetail != null && !orderDetail!!.orderNumber.isNullOrEmpty()) {

                ClipboardUtils.copyText(orderDetail!!.orderNumber)
                ToastUtils.longToast("已复制订单号")
            }
        }
    }

    private fun startImageViewerActivity(imgUrl: String) {

        if (!imgUrl.isNullOrEmpty()) {

            val intent = Intent(this, BigImageActivity::class.java)
            intent.putExtra("EXTRA_IMAGE_URL", imgUrl)
            startActivity(intent)
            //同时播放一个淡入动画
            overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out)
        }
    }

    /**
     * Null until the first fetch succeeds; replaced wholesale by each later success.
     */
    var orderDetail: ZhibeiOrderDetail.DataBean? = null

    fun getOrderDetail() {
        ZhibeiHttpHelper.getZhibeiOrderDetail(this, orderId, object : DialogCallback<ZhibeiOrderDetail>(this) {
            override fun onLogicSuccess(response: ZhibeiOrderDetail) {
                // Cancelling before the swap keeps the old countdown from posting ticks that would
                // be read against the new state.
                cancelTimeCounter()
                orderDetail = response.data
                updateUi()
            }

            // Clears the pull-to-refresh spinner; the lookup is checked first in case the view
            // cannot be found.
            override fun onFinish() {
                super.onFinish()
                if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) != null)
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            }
        })
    }

    /**
     * Order matters: setStateInfo runs last and can undo visibility set here, e.g. state 4 shows
     * the refund tips that setBaseInfo hid.
     */
    private fun updateUi() {

        setBaseInfo()
        setStateInfo()
    }

    /**
     * 设置宝贝的基本信息，如标题，图，店铺名，店铺类型，价格，返利金额
     */
    private fun setBaseInfo() {

        imgCover.setImageURI(orderDetail!!.mainImageUrl)
        tvProductTitle.setText(orderDetail!!.title)
        tvState.setText(orderDetail!!.userOrderStateName)

        if (!orderDetail!!.shopName.isNullOrEmpty()) {
            tv_shop_name.setText(orderDetail!!.shopName)

            // Unknown shop types fall back to the same icon as type 0.
            val shopTypeRes = when (orderDetail!!.shopType) {
                0 -> R.mipmap.tao_xs_icon
                1 -> R.mipmap.jd_xs_icon
                2 -> R.mipmap.pin_xs_icon
                3 -> R.mipmap.ali_xs_icon
                else -> R.mipmap.tao_xs_icon
            }

            iconShopType.setBackgroundResource(shopTypeRes)

        } else {

            // Without a shop name a placeholder text is shown and the shop-type icon is left as it
            // was.
            tv_shop_name.setText("未验证")
        }

        tv_order_number.setText(orderDetail!!.orderNumber)

        // The copy button only appears when there is an order number to copy.
        if (orderDetail!!.orderNumber.isNullOrEmpty()) {
            btn_copy_order_number.visibility = View.GONE
        } else {
            btn_copy_order_number.visibility = View.VISIBLE
        }

        tvServerMoney.setText("￥" + orderDetail!!.unitPrice)
        tvMoney.setText("￥" + orderDetail!!.discountPrice)
        tvRebate.setText("￥" + orderDetail!!.refundMoney)

        // An order image shows the fast-refund section and hides the refund tips, though state 4
        // shows the tips again.
        if (orderDetail!!.orderImage.isNullOrEmpty()) {
            layoutFastRefundState.visibility = View.GONE
        } else {
            layoutFastRefundState.visibility = View.VISIBLE
            layoutRefundsTips.visibility = View.GONE
        }

        // Hiding btnAction here is not final: setStateInfo shows it again for states 2, 3 and 8.
        if (orderDetail!!.abnormalInfo.isNullOrEmpty()) {
            layoutAppealResult.visibility = View.GONE
        } else {
            btnAction.visibility = View.GONE
            layoutAppealResult.visibility = View.VISIBLE
            tvAppealResult.setText(orderDetail!!.abnormalInfo)
        }

    }

    /**
     * 设置宝贝的状态信息
     */
    private fun setStateInfo() {

        // Visibility is never reset first, so a view not touched by a branch keeps what an earlier
        // fetch left; states outside these cases change nothing.
        when (orderDetail!!.userOrderState) {

            //-3   -2  -1      1
            //处罚  下架 已取消  选中商品
            -3, -2, -1, 1 -> {

                /**
                 * 隐藏放弃订单按钮、操作按钮和详情按钮
                 */
                btnCancelOrder.visibility = View.GONE
                btnAction.visibility = View.GONE
                btnDetail.visibility = View.GONE
            }

            //2       3
            //待验证   截单后待验证
            2, 3 -> {

                btnCancelOrder.visibility = View.VISIBLE
                //显示操作按钮，并设置为当前的状态文字
                btnAction.visibility = View.VISIBLE
                btnAction.setText(orderDetail!!.userOrderStateName)
                // Counts down the time left to fill in the order number before the spot is given
                // up.
                startEndTimeCounter()
            }

            //4
            //已验证
            4 -> {

                //隐藏放弃订单按钮
                btnCancelOrder.visibility = View.GONE
                //显示返利将在xx天后到账的提示
                layoutRefundsTips.visibility = View.VISIBLE
                //在返利时间到达之前，隐藏返利按钮
                if (orderDetail!!.refundLastSecond > 0) {
                    // A positive refundLastSecond means the refund cannot be claimed yet.
                    btnAction.visibility = View.GONE
                } else {
                    btnAction.visibility = View.VISIBLE
                    btnAction.setText("返利")
                }
                startEndTimeCounter()
            }

            //5
            //截图正在审核中
            5 -> {

                //显示状态为截图正在审核中
                tvFastRefundState.setText("截图正在审核")
                //隐藏返利按钮
                btnAction.visibility = View.GONE
            }

            //6
            //截图审核成功
            6 -> {

                tvFastRefundState.setText("截图审核成功")
                btnAction.visibility = View.GONE
                startEndTimeCounter()
            }

            //8
            //截图审核不通过
            8 -> {

                //显示状态为“审核不通过，请重新上传”
                tvFastRefundState.setText("审核不通过，请重新上传")

                //显示返利按钮
                btnAction.visibility = View.VISIBLE
                btnAction.setText("返利")
            }
        }

    }

    private fun startEndTimeCounter() {

        // Guards against two timers posting code-16 events at once.
        cancelTimeCounter()

        when (orderDetail!!.userOrderState) {

            //2       3
            //待验证   截单后待验证
            2, 3 -> {
                //放弃订单，截单时间倒计时
                lastTimeCounter = LastTimeCounter(orderDetail!!.orderBackLastSecond * 1000)
                lastTimeCounter!!.start()
            }

            //4
            //已验证
            4 -> {
                //返利时间倒计时
                if (orderDetail!!.refundLastSecond > 0) {
                    lastTimeCounter = LastTimeCounter(orderDetail!!.refundLastSecond * 1000)
                    lastTimeCounter!!.start()
                } else if (orderDetail!!.refundLastSecond2 > 0) {
                    lastTimeCounter = LastTimeCounter(orderDetail!!.refundLastSecond2 * 1000)
                    lastTimeCounter!!.start()
                }
            }

            //6
            //截图审核成功
            6 -> {

                // Started even when the value is not positive; CountDownTimer then finishes at
                // once and posts 0, which onMessageEvent ignores.
                lastTimeCounter = LastTimeCounter(orderDetail!!.refundLastSecond3 * 1000)
                lastTimeCounter!!.start()
            }
        }
    }

    override fun onMessageEvent(event: MessageEvent<*>?) {
        super.onMessageEvent(event)

        // Only code 16, posted by LastTimeCounter, is handled here; other codes pass through after
        // the base handler.
        when (event!!.code) {

            16 -> {

                val millisUntilFinished = event.data as Long

                // The finishing event carries 0 and is skipped, so the last countdown text stays
                // on screen.
                if (millisUntilFinished > 0) {

                    val time = TimeSwitch.secondToTime(millisUntilFinished / 1000)

                    when (orderDetail!!.userOrderState) {

                        //2       3
                        //待验证   截单后待验证
                        2, 3 -> {
                            //放弃订单，截单时间倒计时
                            tvState.setText("${time}未填写订单号，将自动放弃名额")
                        }

                        //4
                        //已验证
                        4 -> {

                            // Whole days by integer division, e.g. 200,000,000 ms is 200000 s,
                            // which gives 2 days, so the tip says 17 days (15 + 2), or 3 days (1 +
                            // 2) in the else branch.
                            val leftTimeDays = millisUntilFinished / 1000 / 86400

                            //返利时间倒计时
                            if (orderDetail!!.refundLastSecond > 0) {
                                tvRefundsTips.setText("亲，还需要等待$time" + "可以操作返利\n或等待${15 + leftTimeDays}天自动返利")
                            } else {
                                tvRefundsTips.setText("${1 + leftTimeDays}天后自动返利")
                            }
                        }

                        //6
                        //截图审核成功
                        6 -> {

                            tvState.setText("验证成功，${time}返利到钱包余额")
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * A nested, not inner, class, so it holds no reference to the activity and reports only
     * through EventBus; every subscriber to MessageEvent sees its code-16 posts. A tick fires as
     * soon as it starts, then once a second.
     */
    class LastTimeCounter(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

        override fun onFinish() {

            EventBus.getDefault().post(MessageEvent(16, 0L))
        }

        override fun onTick(millisUntilFinished: Long) {

            EventBus.getDefault().post(MessageEvent(16, millisUntilFinished))
        }
    }
}
