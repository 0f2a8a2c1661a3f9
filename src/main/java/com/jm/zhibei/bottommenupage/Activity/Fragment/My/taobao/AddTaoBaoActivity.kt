/*
 * Collects a Taobao member name and two order numbers, stops at the first empty field, and submits
 * them through AccountHttpHelper.addAccount. The "mContentViewId" extra sets the mode: 0 selects
 * ACCOUNT_MODIFY and any other value selects ACCOUNT_ADD. If the server reports a duplicate order
 * number, a dialog offers to open ModifyTaoBaoActivity, which is started for result under
 * PAGE_REGIST. onActivityResult closes this page when that screen returns RESULT_OK.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.CustomerActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.http.AccountApi
import com.jm.zhibei.bottommenupage.http.AccountHttpHelper
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Model.UserInfoData
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.data.LoginInfoManager
import com.jy.controller_yghg.net.Listener.DialogCallback
import kotlinx.android.synthetic.main.activity_add_taobao.*

@Route(path = "/CybeDex/Page/AddTaoBaoActivity")
class AddTaoBaoActivity : BaseActivity() {
    // Request code for ModifyTaoBaoActivity; onActivityResult checks it so that only that screen's
    // result can close this page.
    val PAGE_REGIST = 1
    private var userInfo: UserInfoData? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_add_taobao
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userInfo = LoginInfoManager.instance(this).userInfo
        findViewById<TextView>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvCustomerService).setOnClickListener {
            startActivity(Intent(this, CustomerActivity::class.java))
        }
        // Fields are checked in on-screen order and the handler returns at the first empty one, so
        // each tap shows at most one toast; text is not trimmed, so a field holding only spaces
        // passes.
        findViewById<TextView>(R.id.btnOk).setOnClickListener {
            val userName: String = et_user_name.text.toString()
            if (userName.isEmpty()) {
                ToastUtils.longToast("请输入淘宝会员名")
                return@setOnClickListener
            }
            val orderNumber1: String = et_order_number_1.text.toString()
            if (orderNumber1.isEmpty()) {
                ToastUtils.longToast("请输入第1个淘宝订单号")
                return@setOnClickListener
            }
            val orderNumber2: String = et_order_number_2.text.toString()
            if (orderNumber2.isEmpty()) {
                ToastUtils.longToast("请输入第2个淘宝订单号")
                return@setOnClickListener
            }
            // A missing extra reads as 0, so a caller that passes nothing gets the modify API
            // rather than add; for example, an extra of 1 gives ACCOUNT_ADD.
            val mContentViewId = intent.getIntExtra("mContentViewId", 0)
            val accountApi =
                if (mContentViewId == 0) AccountApi.ACCOUNT_MODIFY else AccountApi.ACCOUNT_ADD
            AccountHttpHelper.addAccount(
                this,
                userName,
                orderNumber1,
                orderNumber2,
                accountApi,
                object :
                    DialogCallback<CybeDexResponseImp>(this, "正在绑定...") {
                    override fun onLogicSuccess(data: CybeDexResponseImp?) {
                        // Only modify mode (extra 0 or absent) shows the success toast, while add
                        // mode closes without one; in both modes the page finishes on success.
                        if (intent.getIntExtra("mContentViewId", 0) == 0) {
                            ToastUtils.longToast("修改成功")
                        }
                        finish()
                    }

                    override fun onLoginError(data: CybeDexResponseImp?) {
                        // This is an exact match on the server's error text, so any other error
                        // message leaves the page as it is and shows no dialog.
                        if (data!!.errorMessage == "淘宝订单号已存在") {
                            AlertDialog.Builder(this@AddTaoBaoActivity)
                                .setMessage("该淘宝号已存在，如该淘宝号是你的下单账号可申请修改")
                                .setTitle("淘宝号认证")
                                .setPositiveButton("申请修改",
                                    DialogInterface.OnClickListener { dialog, which ->
                                        val intent = Intent(getIntent()).setClass(
                                            this@AddTaoBaoActivity,
                                            ModifyTaoBaoActivity::class.java
                                        )
                                        // A copy of this activity's own intent, so its earlier
                                        // extras travel to ModifyTaoBaoActivity while this page
                                        // keeps its own "mContentViewId".
                                        intent.putExtra("mContentViewId", 0)
                                        // The modify screen receives the typed member name and
                                        // only the first order number; the second order number is
                                        // not passed on.
                                        intent.putExtra("userName", userName)
                                        intent.putExtra("orderNumber", orderNumber1)
                                        // Starting for result lets onActivityResult close this
                                        // page once the modify succeeds, so the user does not land
                                        // back on this form.
                                        startActivityForResult(intent, PAGE_REGIST)
                                    })//设置确定按钮
                                .setNeutralButton("换个账号", null)
                                .create()//创建对话框
                                .show()//显示对话框
                        }
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, such as backing out of the modify screen, leaves this form open so
        // the user can enter another account.
        if (requestCode == PAGE_REGIST && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
