/*
 * Runs the PLUS purchase screen. On each resume it fetches the current user through the routed
 * UserService, saves it, then loads the PLUS config and fills in the price, service days and
 * button state from it. Pay type and duration are chosen in separate activities, whose results
 * arrive in onActivityResult and update payType and selectedSeverTimeIndex. Because
 * onActivityResult runs before onResume, the reload that follows also recomputes the display. The
 * open button then pays by balance or Alipay and, on success, opens the result screen with the
 * config's isIsPlus flag.
 */
package com.jm.zhibei.bottommenupage.Activity.plus

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.AlipayParams
import com.jm.zhibei.bottommenupage.bean.PlusConfig
import com.jm.zhibei.bottommenupage.http.PlusHttpHelper
import com.jm.zhibei.bottommenupage.utils.AlipayUtils
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Model.UserInfoData
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB
import com.jy.controller_yghg.RouteService.UserService
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.data.LoginInfoManager
import com.jy.controller_yghg.net.Listener.JsonCallback

import java.math.BigDecimal

class OpenPlusActivity : BaseActivity() {

    /**
     * Null until the first config response arrives. The select-time click and openPlus read it
     * with !!, so they need a loaded config.
     */
    var plusConfig: PlusConfig.DataBean? = null

    /**
     * Zero-based duration choice. index + 1 is the number of periods used for both price and days,
     * and it is the count sent with each payment.
     */
    var selectedSeverTimeIndex: Int = 0

    private lateinit var userService: UserService
    /**
     * Starts as Alipay and is replaced by the pay-type result. openPlus acts only for ALIPAY or
     * BALANCE.
     */
    var payType = OpenPlusSelectPayActivity.ALIPAY

    /**
     * Holds 30 until a config arrives, then becomes (index + 1) times the config's day.
     */
    var serverDay = 30

    override fun getContentViewId(): Int {
        return R.layout.activity_open_plus
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be set before onResume, which uses it straight away.
        userService =
            ARouter.getInstance().build("/CybeDexUserService/Instance").greenChannel().navigation() as UserService
        setListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from either picker also refreshes the user info and
        // the config.
        this.userService.getCurrentUserInfo(routeServiceCB)
    }

    private fun getConfig() {
        PlusHttpHelper.getConfig(
            this,
            object : JsonCallback<PlusConfig>() {
                override fun onLogicSuccess(t: PlusConfig?) {
                    this@OpenPlusActivity.plusConfig = t!!.data

                    // 设置支付金额
                    val price =
                        BigDecimal(this@OpenPlusActivity.plusConfig!!.money).multiply(
                            BigDecimal(
                                selectedSeverTimeIndex + 1
                            )
                        ).setScale(2, BigDecimal.ROUND_HALF_UP)
                    // Price is money times (index + 1), rounded half-up to two places. With money
                    // 30 and index 2 it shows ￥90.00.
                    findViewById<TextView>(R.id.tvPayMoney).text = "￥${price}"


                    // 设置服务时长
                    this@OpenPlusActivity.serverDay =
                        (selectedSeverTimeIndex + 1) * this@OpenPlusActivity.plusConfig!!.day
                    // With day 30 and index 2, serverDay is 90 and the label reads 90天.
                    findViewById<TextView>(R.id.tvServerTime).text = "${this@OpenPlusActivity.serverDay}天"

                    // Members can always renew, so the quota row is hidden and the button stays
                    // enabled whatever lastNum is.
                    if (this@OpenPlusActivity.plusConfig!!.isIsPlus) {
                        // 已经是plus了，可以直接续期
                        findViewById<TextView>(R.id.btnOpen).isEnabled = true
                        findViewById<TextView>(R.id.btnOpen).text = "立即续期"
                        findViewById<LinearLayout>(R.id.layoutLastNumber).visibility = View.GONE
                        var loginInfoManager = LoginInfoManager.instance(this@OpenPlusActivity)
                        loginInfoManager.userInfo
                    } else {
                        // 不是plus，判断剩余名额是否大于0
                        findViewById<TextView>(R.id.btnOpen).text = "立即开通"
                        findViewById<LinearLayout>(R.id.layoutLastNumber).visibility = View.VISIBLE
                        // Shows non-members how many places remain.
                        findViewById<TextView>(R.id.tvSurplus).text =
                            "${this@OpenPlusActivity.plusConfig!!.lastNum}"

                        // These controls are enabled only while places are left.
                        val placesLeft = this@OpenPlusActivity.plusConfig!!.lastNum > 0
                        findViewById<LinearLayout>(R.id.btnSelectPayType).isEnabled = placesLeft
                        findViewById<LinearLayout>(R.id.btnSelectServerTime).isEnabled = placesLeft
                        findViewById<TextView>(R.id.btnOpen).isEnabled = placesLeft
                    }
                }
            }
        )
    }


    /**
     * Created along with the activity, so it exists before the first onResume. On success the
     * fresh user info is saved before the config is fetched. On failure only a toast appears and
     * the config is not loaded.
     */
    private val routeServiceCB = object : RouteServiceCB<UserInfoData> {
        override fun onSuccess(data: UserInfoData) {
            LoginInfoManager.instance(this@OpenPlusActivity).saveUserInfo(data)
            getConfig()
        }

        override fun onFail(errorCode: Int, message: String) {
            ToastUtils.shortToast(message)
        }
    }

    private fun setListener() {
        findViewById<TextView>(R.id.btnBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        findViewById<TextView>(R.id.btnOpen).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openPlus()
            }
        })

        // 选择付款方式
        findViewById<LinearLayout>(R.id.btnSelectPayType).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                OpenPlusSelectPayActivity.start(this@OpenPlusActivity, payType)
            }
        })

        // 选择时长
        findViewById<LinearLayout>(R.id.btnSelectServerTime).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                OpenPlusSelectTimeActivity.start(
                    this@OpenPlusActivity,
                    selectedSeverTimeIndex,
                    this@OpenPlusActivity.plusConfig!!
                )
            }
        })
    }

    private fun openPlus() {

        // Both branches send index + 1 as the period count. Balance sends only that, while Alipay
        // also sends the amount (index + 1) × money, for example 3 × 30 = 90.
        if (payType == OpenPlusSelectPayActivity.BALANCE) {
            // 余额支付
            PlusHttpHelper.payByBalance(
                this,
                selectedSeverTimeIndex + 1,
                object : JsonCallback<CybeDexResponseImp>() {
                    override fun onLogicSuccess(t: CybeDexResponseImp?) {
                        // isIsPlus reflects the status when the config was loaded, so a first
                        // purchase shows the activation wording.
                        ActivityOpenPlusSuccess.start(this@OpenPlusActivity, plusConfig!!.isIsPlus)
                    }
                }
            )
        } else if (payType == OpenPlusSelectPayActivity.ALIPAY) {
            // 支付宝支付
            PlusHttpHelper.alipayParams(
                this,
                (selectedSeverTimeIndex + 1) * plusConfig!!.money,
                selectedSeverTimeIndex + 1,
                object : JsonCallback<AlipayParams>() {
                    override fun onLogicSuccess(t: AlipayParams?) {
                        // The lambda is handed to AlipayUtils.pay, which decides when the success
                        // screen opens.
                        AlipayUtils.pay(
                            this@OpenPlusActivity,
                            t!!.data.alipayRequestParameters,
                            {
                                ActivityOpenPlusSuccess.start(
                                    this@OpenPlusActivity,
                                    plusConfig!!.isIsPlus
                                )
                            }
                        )
                    }
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results without data are ignored, leaving the pay type and duration unchanged.
        if (null != data) {
            // requestCode 1 carries the pay type and 2 the duration index. A missing pay type
            // falls back to Alipay and a missing index to 0.
            if (requestCode == 1) {
                payType = data.getIntExtra(
                    OpenPlusSelectPayActivity.INTENT_INT_TYPE,
                    OpenPlusSelectPayActivity.ALIPAY
                )

                // Any other type value leaves the label as it was.
                if (payType == OpenPlusSelectPayActivity.ALIPAY) {
                    findViewById<TextView>(R.id.tvPayType).text = "支付宝"
                } else if (payType == OpenPlusSelectPayActivity.BALANCE) {
                    findViewById<TextView>(R.id.tvPayType).text = "余额支付"
                }
            } else if (requestCode == 2) {
                selectedSeverTimeIndex =
                    data.getIntExtra(OpenPlusSelectTimeActivity.INTENT_INT_TIME_INDEX, 0)
                // Without the config yet, its reload in onResume shows the time and price.
                if (plusConfig == null) return

                serverDay =
                    (selectedSeverTimeIndex + 1) * this@OpenPlusActivity.plusConfig!!.day
                findViewById<TextView>(R.id.tvServerTime).text = "${serverDay}天"
            }

            // Reached for both request codes, so a pay-type change also re-shows the price, which
            // depends only on the index.
            if (plusConfig == null) return
            // 设置支付金额
            val price = BigDecimal(plusConfig!!.money).multiply(
                BigDecimal(
                    selectedSeverTimeIndex + 1
                )
            ).setScale(2, BigDecimal.ROUND_HALF_UP)
            // Uses the same formula as getConfig: money × (index + 1), two decimals, rounded
            // half-up.
            findViewById<TextView>(R.id.tvPayMoney).text = "￥${price}"
        }
    }
}
