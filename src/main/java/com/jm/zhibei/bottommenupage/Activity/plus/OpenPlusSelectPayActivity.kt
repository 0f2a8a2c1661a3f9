/*
 * Lets the user choose between two payment methods and hands the choice back to the screen that
 * opened it. start opens this screen for a result with request code 1 and passes the current
 * method. init marks that method's check icon. Tapping a method row returns it under
 * INTENT_INT_TYPE with result code 1 and closes the screen.
 */
package com.jm.zhibei.bottommenupage.Activity.plus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R

class OpenPlusSelectPayActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_open_plus_select_pay
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setListener()
        this.init()
    }

    /**
     * A missing extra falls back to ALIPAY. A value that matches neither constant leaves both
     * icons as the layout defines them.
     */
    private fun init() {
        val payType = this.intent.getIntExtra(INTENT_INT_TYPE, ALIPAY)
        if (payType == ALIPAY) {
            findViewById<ImageView>(R.id.iconAlipay).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iconBalance).visibility = View.GONE
        } else if (payType == BALANCE) {
            findViewById<ImageView>(R.id.iconAlipay).visibility = View.GONE
            findViewById<ImageView>(R.id.iconBalance).visibility = View.VISIBLE
        }
    }

    private fun setListener() {
        // Back closes without setting a result, so the caller gets no selection and keeps its
        // current method.
        findViewById<TextView>(R.id.btnBack).setOnClickListener {
            this.finish()
        }
        findViewById<LinearLayout>(R.id.btnAlipay).setOnClickListener {
            var intent = Intent()
            intent.putExtra(INTENT_INT_TYPE, ALIPAY)
            setResult(1,intent)
            this.finish()
        }
        findViewById<LinearLayout>(R.id.btnBalance).setOnClickListener {
            var intent = Intent()
            intent.putExtra(INTENT_INT_TYPE, BALANCE)
            setResult(1,intent)
            this.finish()
        }
    }

    companion object {
        val INTENT_INT_TYPE = "INTENT_INT_TYPE"
        val ALIPAY = 1
        val BALANCE = 2

        /**
         * The caller receives the choice in onActivityResult with request code 1 and result code
         * 1, reading INTENT_INT_TYPE from the returned intent.
         */
        fun start(activity: Activity, currentPay: Int) {
            val intent = Intent(activity, OpenPlusSelectPayActivity::class.java)
            intent.putExtra(INTENT_INT_TYPE, currentPay)
            activity.startActivityForResult(intent,1)
        }
    }
}
