/*
 * Shows a web page with a caption bar. Callers open it through start, which puts the URL and title
 * into the intent under the companion keys. onCreate reads them back, applies the shared web view
 * settings, shows the title, loads the URL and wires the back button.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import com.jy.controller_yghg.widget.WebViewSettingUtils
import kotlinx.android.synthetic.main.activity_webview.*

class WebViewActivity : BaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_webview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Settings are applied before loadUrl so that they already hold for the first page.
        WebViewSettingUtils.set(webView)
        url = intent.getStringExtra(INTENT_URL)
        title = intent.getStringExtra(INTENT_TITLE)
        tvTitle.text = title
        webView.loadUrl(url)

        btnBack.setOnClickListener {
            finish()
        }
    }

    var url: String = ""
    var title: String = ""

    companion object {
        val INTENT_URL = "INTENT_URL"
        val INTENT_TITLE = "INTENT_TITLE"
        /**
         * The keys written here must match the ones onCreate reads, which is why both use the
         * companion constants.
         */
        fun start(context: Context, url: String, title:String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(INTENT_URL, url)
            intent.putExtra(INTENT_TITLE, title)
            context.startActivity(intent)
        }
    }

}
