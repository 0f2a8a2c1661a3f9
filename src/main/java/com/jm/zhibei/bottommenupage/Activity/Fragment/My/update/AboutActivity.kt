/*
 * Shows the app version, starts a Bugly Beta upgrade check when the page opens, and links to three
 * web pages. After a fixed delay, the progress bar is hidden and either the no-upgrade text or the
 * upgrade button is shown. That button starts the download through Beta.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.update

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.guide.WebViewActivity
import com.jm.zhibei.bottommenupage.R
import com.jy.controller_yghg.Utils.AppUtils
import com.jy.controller_yghg.Utils.ToastUtils
import com.tencent.bugly.beta.Beta
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {
    var count = 0
    // Created in onCreate before checkUpgrade runs, which the !! in checkUpgrade depends on.
    private var handler: Handler? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_about
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        // The version name gets a "v" prefix, so 1.2.0 is shown as v1.2.0.
        tvVersion.setText("v" + AppUtils.getAppVersionName(this))
        checkUpgrade()
        findViewById<TextView>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btnUpgrade).setOnClickListener {
            ToastUtils.longToast("正在下载安装包")
            Beta.startDownload()
        }
        findViewById<TextView>(R.id.tvTitle).setOnClickListener {
        }

        layout_agreement.setOnClickListener {
            // The current time in milliseconds is added as t, so each tap requests a different
            // URL; the two links below do the same.
            WebViewActivity.start(
                this,
                "http://www.site.example/agreement.html?t=" + System.currentTimeMillis(),
                "用户规则"
            )
        }

        layout_order.setOnClickListener {
            WebViewActivity.start(
                this,
                "http://www.site.example/quorder.html?t=" + System.currentTimeMillis(),
                "查找订单详情"
            )
        }

        layout_evaluate.setOnClickListener {
            WebViewActivity.start(
                this,
                "http://www.site.example/evaluate.html?t=" + System.currentTimeMillis(),
                "查找评价截图"
            )
        }
    }

    private fun checkUpgrade() {
        Beta.checkUpgrade(true, false);
        // Upgrade info is read once, 1200 ms after the check starts, rather than from a completion
        // callback; if Beta has no info by then, the no-upgrade text is shown. The handler runs on
        // the main looper, so the view changes happen on the UI thread.
        handler!!.postDelayed({
            progressBar.visibility = View.GONE
            val strategy = Beta.getUpgradeInfo()
            if (strategy == null) {
                tvNoUpgrade.visibility = View.VISIBLE
                btnUpgrade.visibility = View.GONE
            } else {
                tvNoUpgrade.visibility = View.GONE
                btnUpgrade.visibility = View.VISIBLE
            }
        }, 1200)
    }
}
