/*
 * Product search screen: on start it fetches suggested search tags into a flow layout, and it runs
 * a title search when the user taps the search button, presses the keyboard's search action, or
 * taps a tag. Results and tags live in the shared lists datas and tagList, which are refilled in
 * place before their adapters are notified. Because of this, initAdapter must create both adapters
 * before loadData or search can run. A successful search hides the tag area and shows an
 * empty-state message when no products match.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.ZhibeiProduct
import com.jm.zhibei.bottommenupage.bean.ZhibeiProductSearch
import com.jm.zhibei.bottommenupage.http.ZhibeiApi
import com.jm.zhibei.bottommenupage.http.ZhibeiHttpHelper
import com.jy.controller_yghg.Utils.InputMethodUtils
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.net.Listener.DialogCallback
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_zhibei_product_search.*

import java.util.HashMap

class ZhibeiProductSearchActivity : BaseActivity() {
    override fun getContentViewId(): Int = R.layout.activity_zhibei_product_search
    var productAdapter: ZhibeiProductAdapter? = null
    var tagAdapter: TagAdapter<String>? = null
    /**
     * This is the list handed to the TagAdapter, so it is changed in place and never reassigned.
     */
    var tagList = arrayListOf<String>()
    /**
     * This is the same list instance passed to ZhibeiProductAdapter; search clears and refills it.
     */
    var datas = arrayListOf<ZhibeiProduct.DataBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must come first because the loadData callback dereferences tagAdapter with !!.
        initView()
        loadData()
    }

    fun initView() {
        initAdapter()
        btnBack.setOnClickListener {
            finish()
        }
        btnSearch.setOnClickListener {
            var key = edSearch.text.toString()
            // Empty text is ignored, but whitespace-only text is still searched.
            if (key.length > 0) {
                search(key)
            }
        }
        edSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                var key = edSearch.text.toString()
                if (key.length > 0) {
                    search(key)
                }
            }
            // Returning false leaves the editor action unconsumed.
            false
        }
        // The soft keyboard is opened after a 300 ms delay on the main looper rather than directly
        // in onCreate.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                InputMethodUtils.show(this@ZhibeiProductSearchActivity, edSearch)
            }
        }, 300)
    }

    private fun initAdapter() {
        productAdapter = ZhibeiProductAdapter(this, datas, false, true)
        recyclerView.adapter = productAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        tagAdapter = object : TagAdapter<String>(tagList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                // attachToRoot is false, so the view is returned unattached for the tag layout to
                // place.
                var textView = layoutInflater.inflate(R.layout.view_search_tag, layoutHistory,
                        false) as TextView
                textView.text = s;
                return textView
            }

        }
        historyView.adapter = tagAdapter

        historyView.setOnTagClickListener { view, position, parent ->
            var key = tagList[position]
            if (key.length > 0) {
                search(key)
                // The tapped tag is copied into the search box and the cursor is moved to its end.
                edSearch.setText(key)
                edSearch.setSelection(edSearch.text.length)
            }
            // Returning true marks the tag click as handled.
            true
        }
    }

    private fun loadData() {
        ZhibeiHttpHelper.getProductSearchTag(this,
                object : JsonCallback<ZhibeiProductSearch>() {
                    override fun onLogicSuccess(t: ZhibeiProductSearch) {
                        tagList.clear()
                        tagList.addAll(t.data)
                        tagAdapter!!.notifyDataChanged()
                    }
                })
    }

    private fun search(key: String) {
        KeyboardUtils.hideSoftInput(edSearch)
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_UNDERWAY)
        val params = HashMap<String, Any>()
        // The search term is sent as the Title parameter to the underway-products endpoint.
        params["Title"] = key
        ZhibeiHttpHelper.getProductList(this,params,url,object:
                DialogCallback<ZhibeiProduct>(this) {
            override fun onLogicSuccess(response: ZhibeiProduct) {
                // The tag area is hidden only when a search succeeds; after a failed request it
                // stays visible.
                layoutHistory.visibility = View.GONE
                datas.clear()
                datas.addAll(response.data)
                productAdapter!!.notifyDataSetChanged()
                // For example, zero returned products show layoutEmpty with the tip text, and any
                // nonzero count hides it again.
                if (datas.size == 0) {
                    layoutEmpty.visibility = View.VISIBLE
                    tvTip.text = "没有找到相关商品"
                } else {
                    layoutEmpty.visibility = View.GONE
                }
            }
        })
    }
}
