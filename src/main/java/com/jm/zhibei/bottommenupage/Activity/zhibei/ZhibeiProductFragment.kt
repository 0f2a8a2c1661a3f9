/*
 * Shows a paged product list that grows as the user scrolls and can be searched. Pull-to-refresh,
 * event code 101 and onResume all reload from page 1 and replace the list, while reaching the
 * bottom asks for the next page of 10 and appends it. All reloads go through loadData, whose
 * callback fills the shared datas list that the adapter renders, then turns off the refresh
 * spinner and toggles the empty-state view. The index field ties these together: paging raises it,
 * failed or empty pages lower it, and onResume uses it to size one reload covering every page
 * loaded so far.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.ZhibeiProduct
import com.jm.zhibei.bottommenupage.http.ZhibeiApi
import com.jm.zhibei.bottommenupage.http.ZhibeiHttpHelper
import com.jy.controller_yghg.Model.MessageEvent
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.Model.ErrorMsg

/**
 * intiData needs the inflated view, since every setup step calls view!! to find widgets.
 */
class ZhibeiProductFragment : BaseFragment() {

    var adapter: ZhibeiProductAdapter? = null
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place, never
     * reassigned.
     */
    var datas: ArrayList<ZhibeiProduct.DataBean> = arrayListOf()
    /**
     * Pages start at 1; the loadData parameter with the same name shadows this field inside that
     * method.
     */
    private var index = 1 //分页下标

    override fun intiData() {

        initAdapter()

        // Pull-to-refresh starts again at page 1 and replaces the list instead of appending.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            index = 1
            loadData(index, 10, true)
        }

        //  RecyclerView滑动监听
        view!!.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Log.d("TASK", "newState=$newState")
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //判断是否到底部，到底部加载下一页
                        if (isVisBottom(recyclerView)) {
                            // index now holds the last requested page, which onResume uses to size
                            // its reload; a failed or empty page steps it back.
                            index++
                            loadData(index, 10)
                        }
                    }
                }
            }
        })

        view!!.findViewById<LinearLayout>(R.id.layoutSearch).setOnClickListener {
            startActivity(Intent(activity, ZhibeiProductSearchActivity::class.java))
        }
    }

    //判断RecyclerView是否到底部
    fun isVisBottom(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        //屏幕中最后一个可见子项的position
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        //当前屏幕所看到的子项个数
        val visibleItemCount = layoutManager.childCount
        //当前RecyclerView的所有子项个数
        val totalItemCount = layoutManager.itemCount
        Log.d(
            "TASK",
            "lastVisibleItemPosition=$lastVisiblePosition,visibleItemCount=$visibleItemCount,totalItemCount=$totalItemCount"
        )
        // A first page under 10 items never triggers paging: with 7 items the last visible
        // position is 6, but totalItemCount is 7, which is below 10, so the result is false.
        if (totalItemCount >= 10 && visibleItemCount > 0
            && lastVisiblePosition == totalItemCount - 1
        )
            return true

        return false
    }


    override fun onResume() {
        super.onResume()
        // Reloads every page seen so far in one request: after three pages index is 3, so this
        // asks for page 1 with size 30 and replaces the list.
        loadData(1, 10 * index, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_zhibei_product
    }

    override fun initView(view: View?) {

    }

    override fun onMessageEvent(event: MessageEvent<*>?) {
        super.onMessageEvent(event)
        // Code 101 resets paging exactly as pull-to-refresh does; event must not be null.
        if (event!!.code == 101) {

            index = 1
            loadData(index, 10, true)

        }
    }

    private fun initAdapter() {
        // Passing datas by reference lets loadData update what the adapter shows with
        // notifyDataSetChanged alone.
        adapter = ZhibeiProductAdapter(activity!!, datas, false, true)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity!!)
    }

    /**
     * 加载商品列表
     */
    private fun loadData(index: Int, size: Int, isRefresh: Boolean = false) {
        // Refreshing loads replace datas, while other loads append to it.
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_UNDERWAY)
        val params = HashMap<String, Any>()
        params["pageIndex"] = index
        params["pageSize"] = size
        ZhibeiHttpHelper.getProductList(activity!!, params, url, object : JsonCallback<ZhibeiProduct>() {
            override fun onLogicSuccess(response: ZhibeiProduct) {
                // Clearing waits for the response, so the old rows stay on screen until new data
                // arrives.
                if (isRefresh) {
                    datas.clear()
                }
                // An empty next page is asked for again on the next scroll to the bottom.
                if (!isRefresh && response.data.isEmpty()) this@ZhibeiProductFragment.index--
                datas.addAll(response.data)
                adapter!!.notifyDataSetChanged()
            }

            override fun onError(code: Int, errorMsg: ErrorMsg?) {
                super.onError(code, errorMsg)
                // Only paging requests step the page back; a failed refresh leaves index and the
                // current rows as they were.
                if (!isRefresh) this@ZhibeiProductFragment.index--
            }

            override fun onFinish() {
                super.onFinish()
                // The view is gone if the user left before the answer.
                if (view == null) return

                if (view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) != null)
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                        false

                // The empty-state view follows datas after every outcome, so it also shows when
                // the first load fails.
                view!!.findViewById<View>(R.id.layoutNotData).visibility =
                    if (datas.isEmpty()) View.VISIBLE else View.GONE

            }
        })
    }
}
