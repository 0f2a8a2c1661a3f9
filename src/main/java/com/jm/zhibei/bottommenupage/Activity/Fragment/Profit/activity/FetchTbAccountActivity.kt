/*
 * First screen of the claim flow. It reuses the shared claim layout with the password field
 * hidden. The "mobile" extra is shown on screen, sent with the code request, and passed on to
 * SetZFBLoginPwsActivity. This screen finishes as it does so, leaving the back stack.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.cymevel.daigou.http.HttpUtil
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import kotlinx.android.synthetic.main.activity_claim_account.*

/**
 * Claim step 1: the code that logs into the claimed Taobao account; then the password step.
 */
class FetchTbAccountActivity : BaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_claim_account
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mobile = intent.getStringExtra("mobile")
        tvTitle.text = "登录淘宝账号"
        tvMobile.text = "淘宝账号：${mobile}"
        tvTip.text = "获取验证码后，用该手机号和验证码登录淘宝"
        etPassword.visibility = View.GONE
        btnBack.setOnClickListener { finish() }
        btnGetCode.setOnClickListener {
            // The callback's argument is the fetched code, printed into tvCode. Next works whether
            // or not a code was fetched.
            HttpUtil.getClaimCode(this, mobile) { tvCode.text = "验证码：${it}" }
        }
        btnNext.setOnClickListener {
            startActivity(Intent(this, SetZFBLoginPwsActivity::class.java).putExtra("mobile", mobile))
            finish()
        }
    }
}
