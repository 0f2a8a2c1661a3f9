/*
 * Collects a shop name and an order number for a task product and submits them. onCreate wires the
 * buttons, then loads the product detail using the id from the intent. When the detail arrives it
 * fills the title and price labels, setInputOrderLayoutUi picks a layout by order type, and
 * getLastShopName may fill in a shop name that was already verified. For order types 3 and 4, the
 * order number field and the submit button stay disabled until checkShopName or the last-shop-name
 * lookup succeeds; other types can submit at once. A successful submission closes the screen.
 */
package com.jm.zhibei.bottommenupage.Activity.order

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.OrderLastPostData
import com.jm.zhibei.bottommenupage.bean.TaskProductDetail
import com.jm.zhibei.bottommenupage.data.IntentArgumentKey
import com.jm.zhibei.bottommenupage.http.UserProductHttpHelper
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.net.Listener.DialogCallback
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.lingqumall.app.http.HttpHelper.ProductHttpHelper

class InputOrderInfoActivity : BaseActivity() {
    /**
     * Stays null until the getProductDetailInfo callback stores the server data. The click
     * handlers, the layout setup and both shop-name requests all read it with !!.
     */
    private var taskProductDetail: TaskProductDetail.DataBean? = null
    /**
     * Read from the intent in initView, and 0 when the extra is missing. It is used for the detail
     * request and the last-shop-name lookup.
     */
    private var productId: Long = 0
    override fun getContentViewId(): Int {
        return R.layout.activity_input_order_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Listeners are attached first, and the detail request is started last; its callback is what
     * decides which inputs are enabled.
     */
    fun initView() {
        productId = intent.getLongExtra(IntentArgumentKey.INTENT_OBJ_PRODUCT, 0)
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        // Only non-empty text is sent, and it is checked against the productId and orderId from
        // taskProductDetail rather than against the intent's productId.
        findViewById<View>(R.id.btn_check_shop_name).setOnClickListener {
            val etShopName = findViewById<EditText>(R.id.et_shop_name)
            val shopName = etShopName.text.toString()
            if (shopName.isEmpty()) {
                ToastUtils.shortToast("请填写店铺名称")
                return@setOnClickListener
            }
            checkShopName(shopName)
        }
        findViewById<View>(R.id.btn_ok).setOnClickListener {
            // Stays empty for order types other than 3 and 4, so those orders are submitted with
            // an empty shop name.
            var shopName = ""
            if (taskProductDetail!!.orderType == 3 || taskProductDetail!!.orderType == 4) {
                val etShopName = findViewById<EditText>(R.id.et_shop_name)
                shopName = etShopName.text.toString()
                if (shopName.isEmpty()) {
                    ToastUtils.shortToast("请填写店铺名称")
                    return@setOnClickListener
                }
            }
            val etOrderNumber = findViewById<EditText>(R.id.et_order_number)
            val orderNumber = etOrderNumber.text.toString()
            if (orderNumber.isEmpty()) {
                ToastUtils.shortToast("请填写订单编号")
                return@setOnClickListener
            }
            postOderNumber(shopName, orderNumber)
        }
        getProductDetailInfo()
    }

    /**
     * Sets enablement in both branches, so calling it again resets any unlock done earlier.
     */
    private fun setInputOrderLayoutUi() {
        // order types 3 and 4 need the shop name verified before the order number can be entered
        if (taskProductDetail!!.orderType == 3 || taskProductDetail!!.orderType == 4) {
            val layoutShopName = findViewById<View>(R.id.layout_shop_name)
            layoutShopName.visibility = View.VISIBLE
            val etOrderNumber = findViewById<EditText>(R.id.et_order_number)
            etOrderNumber.isEnabled = false
            val btnOk = findViewById<View>(R.id.btn_ok)
            btnOk.isEnabled = false
        } else {
            val layoutShopName = findViewById<View>(R.id.layout_shop_name)
            layoutShopName.visibility = View.GONE
            val etOrderNumber = findViewById<EditText>(R.id.et_order_number)
            etOrderNumber.isEnabled = true
            val btnOk = findViewById<View>(R.id.btn_ok)
            btnOk.isEnabled = true
        }
    }

    //验证店铺名称
    private fun checkShopName(shopName: String) {
        // Only the success callback is overridden, so on any other outcome the fields keep their
        // state. On success it unlocks the order number and submit button, and it disables the
        // check button so the same name is not checked again.
        UserProductHttpHelper.checkShopName(this, shopName, taskProductDetail!!.productId, taskProductDetail!!.orderId, object : JsonCallback<CybeDexResponseImp>() {
            override fun onLogicSuccess(response: CybeDexResponseImp) {
                val etOrderNumber = findViewById<EditText>(R.id.et_order_number)
                etOrderNumber.isEnabled = true
                val btnOk = findViewById<View>(R.id.btn_ok)
                btnOk.isEnabled = true
                val button = findViewById<TextView>(R.id.btn_check_shop_name)
                button.isEnabled = false
                button.text = "已验证"
                ToastUtils.shortToast("验证通过，请填写淘宝订单号")
                val et = findViewById<EditText>(R.id.et_order_number)
                et.requestFocus()
            }
        })
    }

    //获取上次验证的店铺名称
    private fun getLastShopName() {
        // On a non-empty shop name it applies the same unlock as a successful check, and it also
        // fills in and locks the shop name field. A null or empty name leaves the layout as
        // setInputOrderLayoutUi set it.
        ProductHttpHelper.getLastCheckShopName(this, productId, taskProductDetail!!.orderId, object : JsonCallback<OrderLastPostData?>() {
            override fun onLogicSuccess(t: OrderLastPostData?) {
                if (!t!!.data!!.shopName.isNullOrEmpty()) {
                    val etOrderNumber = findViewById<EditText>(R.id.et_order_number)
                    etOrderNumber.isEnabled = true
                    val btnOk = findViewById<View>(R.id.btn_ok)
                    btnOk.isEnabled = true
                    val button = findViewById<TextView>(R.id.btn_check_shop_name)
                    button.isEnabled = false
                    button.text = "已验证"
                    val etShopName = findViewById<EditText>(R.id.et_shop_name)
                    etShopName.setText(t.data!!.shopName)
                    etShopName.isEnabled = false
                    val et = findViewById<EditText>(R.id.et_order_number)
                    et.requestFocus()
                }
            }
        })
    }

    //提交淘宝订单号
    private fun postOderNumber(shopName: String, orderNumber: String) {
        // DialogCallback shows a progress message while the request runs. On success it shows a
        // toast and finishes, which returns the user to the previous screen.
        UserProductHttpHelper.postOrderNumber(this, taskProductDetail!!.productId, shopName, orderNumber, object : DialogCallback<CybeDexResponseImp>(this, "正在提交...") {
            override fun onLogicSuccess(response: CybeDexResponseImp) {
                ToastUtils.shortToast("提交成功，请等待审核")
                finish()
            }
        })
    }

    private fun getProductDetailInfo() {
        ProductHttpHelper.getTaskProductDetail(this, productId, object : DialogCallback<TaskProductDetail>(this) {
            override fun onLogicSuccess(response: TaskProductDetail) {
                taskProductDetail = response.data
                val tvProductTitle = findViewById<TextView>(R.id.tvProductTitle)
                tvProductTitle.text = taskProductDetail!!.bangzhipayTitle
                var textView = findViewById<TextView>(R.id.tvMoney)
                // Both prices are shown as the yuan sign followed by the raw value, for example
                // serviceMoney 5 gives ￥5.
                textView.text = "￥" + taskProductDetail!!.serviceMoney
                textView = findViewById(R.id.tvPrice)
                textView.text = "￥" + taskProductDetail!!.money
                // The layout is set before the last-shop-name lookup, because
                // setInputOrderLayoutUi disables the fields and that lookup may enable them again;
                // the reverse order would undo a restored verification.
                setInputOrderLayoutUi()
                getLastShopName()
            }
        })
    }
}
