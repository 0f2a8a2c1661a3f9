/*
 * Confirmation screen shown after an appeal is posted; its back button only closes it.
 * AppealActivity has already finished, so going back skips the form.
 */
package com.jm.zhibei.bottommenupage.Activity.task

import android.os.Bundle
import android.widget.TextView

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R

class AppealSuccessActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_appeal_success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.btnBack).setOnClickListener {
            this.finish()
        }
    }
}
