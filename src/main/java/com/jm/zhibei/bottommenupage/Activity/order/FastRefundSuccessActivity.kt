/*
 * Confirmation screen opened after a successful refund screenshot upload; its only behaviour is a
 * back button that finishes it.
 */
package com.jm.zhibei.bottommenupage.Activity.order

import android.os.Bundle

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import kotlinx.android.synthetic.main.activity_fast_refund_success.*

class FastRefundSuccessActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_fast_refund_success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The upload screen finished itself, so this returns to whatever screen opened it.
        btnBack.setOnClickListener {
            finish()
        }

    }
}
