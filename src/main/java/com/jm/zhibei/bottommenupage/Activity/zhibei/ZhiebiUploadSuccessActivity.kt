/*
 * Confirmation screen opened after a successful upload; its back button finishes it, and no other
 * behavior is defined here.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.os.Bundle

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import kotlinx.android.synthetic.main.activity_zhibei_upload_success.*

class ZhiebiUploadSuccessActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_zhibei_upload_success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btnBack.setOnClickListener {
            finish()
        }
    }

}
