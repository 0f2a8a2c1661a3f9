/*
 * Claims the account from one screen on the claim layout, with the help link shown; tapping it
 * calls HttpUtil.openAuthHelpUrl. The fetched code is only displayed. The submit sends just the
 * mobile and the typed password through commitClaim, and its callback shows a success toast and
 * finishes, opening no further screen.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.activity

import android.os.Bundle
import android.view.View

import com.cymevel.daigou.http.HttpUtil
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import com.jy.controller_yghg.Utils.ToastUtils
import kotlinx.android.synthetic.main.activity_claim_account.*

/**
 * Claims a type 1 account by authenticating its Alipay: code, then the Alipay password.
 */
class ZFBAuthenticationActivity : BaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_claim_account
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mobile = intent.getStringExtra("mobile")
        tvTitle.text = "支付宝认证"
        tvMobile.text = "淘宝账号：${mobile}"
        tvTip.text = "获取验证码登录支付宝，设置支付密码后填写"
        etPassword.hint = "请输入支付宝支付密码"
        tvHelp.visibility = View.VISIBLE
        tvHelp.setOnClickListener { HttpUtil.openAuthHelpUrl(this) }
        btnBack.setOnClickListener { finish() }
        btnGetCode.setOnClickListener {
            HttpUtil.getAlipayCode(this, mobile) { tvCode.text = "验证码：${it}" }
        }
        btnNext.setOnClickListener {
            val password = etPassword.text.toString()
            // An empty password stops the click with a toast. return@setOnClickListener leaves
            // only this lambda, not onCreate.
            if (password.isEmpty()) {
                ToastUtils.longToast("请输入支付宝支付密码")
                return@setOnClickListener
            }
            HttpUtil.commitClaim(this, mobile, password) {
                ToastUtils.longToast("认领成功")
                finish()
            }
        }
    }
}
