/*
 * Shows the confirmation screen opened after a successful evaluation upload. Its back button just
 * finishes it, and because the upload screen already finished itself, leaving returns past that
 * screen.
 */
package com.jm.zhibei.bottommenupage.Activity.order

import android.os.Bundle
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import kotlinx.android.synthetic.main.activity_evaluate_upload_success.*

class EvaluateUploadImageSuccessActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_evaluate_upload_success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btnBack.setOnClickListener {
            finish()
        }
    }
}
