/*
 * Shows the result screen after a PLUS purchase. start() launches it with an isPlus flag, and
 * onCreate reads that flag to pick renewal or first-activation wording for the title and subtitle.
 * The back button just closes the screen.
 */
package com.jm.zhibei.bottommenupage.Activity.plus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R

class ActivityOpenPlusSuccess : BaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_open_plus_success
    }

    companion object {
        /**
         * Callers pass true when the user already held PLUS, so the screen reports a renewal.
         */
        fun start(context: Context, isPlus: Boolean) {
            val intent = Intent(context, ActivityOpenPlusSuccess::class.java)
            intent.putExtra("isPlus", isPlus)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.btnBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        // A missing extra defaults to false, which gives the activation texts.
        if (intent.getBooleanExtra("isPlus", false)) {
            findViewById<TextView>(R.id.tvTitle).text = "续期PLUS会员"
            findViewById<TextView>(R.id.tvSubTitle).text = "成功续期PLUS会员"
        } else {
            findViewById<TextView>(R.id.tvTitle).text = "开通PLUS会员"
            findViewById<TextView>(R.id.tvSubTitle).text = "成功开通PLUS会员"
        }
    }
}
