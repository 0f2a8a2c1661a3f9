/*
 * Shows one category of orders as a paged list, with pull-to-refresh, load-more when scrolled to
 * the bottom, and a countdown that ticks every second on each order. Every load goes through
 * loadData, which asks the server for a page. A refresh reply replaces datas and a load-more reply
 * is appended to it. Each successful reply restarts a one-second Timer whose task posts to
 * handler, which counts down the order fields and redraws. The adapter, the loader and handler all
 * share datas, and loads rely on intiData having already created the adapter.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.ZhibeiOrder
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils
import com.jm.zhibei.bottommenupage.http.ZhibeiHttpHelper
import com.jy.controller_yghg.Model.MessageEvent
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.Model.ErrorMsg

import kotlinx.android.synthetic.main.fragment_zhibei_order_list.*

import java.util.Timer
import java.util.TimerTask

class ZhibeiOrderFragment : BaseFragment() {
    var adapter: ZhibeiOrderAdapter? = null
    /**
     * The last page asked for. onResume uses it to fetch every loaded page again in a single
     * request.
     */
    private var index: Int = 1  //当前页数
    /**
     * The adapter gets this list itself, so the in-place changes made by loadData and handler show
     * up after a notify.
     */
    var datas: ArrayList<ZhibeiOrder.DataBean> = ArrayList()
    override fun initView(view: View?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            timer.cancel()


        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun intiData() {
        initAdapter()
        swipeRefreshLayout.setOnRefreshListener {
            // Restarting at page 1 with the default isRefresh makes the reply replace datas
            // instead of being appended to it.
            index = 1
            loadData(index, 10)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Log.d("TASK", "newState=" + newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (isVisBottom(recyclerView)) {
                        // The page is counted up before the request is sent, and onError counts it
                        // back down if the load-more fails.
                        index++
                        loadData(index, 10, false)
                    }

                }

            }


        })

    }

    fun isVisBottom(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager
        //屏幕中最后一个可见子项的position
        val lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        //当前屏幕所看到的子项个数
        val visibleItemCount = layoutManager.childCount
        //当前RecyclerView的所有子项个数
        val totalItemCount = layoutManager.itemCount
        Log.d("TASK", "lastVisibleItemPosition=" + lastVisibleItemPosition + ",visibleItemCount=" + visibleItemCount + ",totalItemCount=" + totalItemCount)
        // True only when the last item is visible and the list has at least 10 items. With 10
        // items and the last visible position at 9 it is true. With 7 items it stays false even at
        // the bottom, so no next page is asked for.
        return totalItemCount >= 10 && visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1
    }

    override fun onMessageEvent(event: MessageEvent<*>?) {
        super.onMessageEvent(event)
        // event is force-unwrapped, so a null event throws. Code 101 reloads from page 1.
        if (event!!.code == 101) {
            index = 1
            loadData(index, 10)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches every page so far as one page: after page 3 this asks for page 1 with size 30.
        // The reply replaces datas because isRefresh defaults to true.
        loadData(1, index * 10);
    }

    private fun initAdapter() {
        // Fails with a null-pointer error if the fragment is not attached to an activity.
        adapter = ZhibeiOrderAdapter(activity!!, datas)
        recyclerView.setAdapter(adapter);
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_zhibei_order_list
    }

    private fun startTimer() {
        var timerTask = object: TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(1)
            }
        }
        // The old timer is cancelled so only one task ticks. A cancelled Timer cannot take new
        // tasks, so a new one is made.
        timer.cancel()
        timer = Timer()
        timer.schedule(timerTask, 1000L, 1000L)
    }

    private var timer: Timer = Timer()
    /**
     * Handler() binds to the looper of the thread that builds the fragment, so the timer-thread
     * ticks are handled there.
     */
    private var handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            for (bean in datas) {
                // Each counter stops at zero and never goes negative.
                if (bean.orderBackLastSecond > 0) bean.orderBackLastSecond = bean.orderBackLastSecond - 1
                if (bean.refundLastSecond > 0) bean.refundLastSecond = bean.refundLastSecond - 1
                if (bean.refundLastSecond2 > 0) bean.refundLastSecond2 = bean.refundLastSecond2 - 1
                if (bean.refundLastSecond3 > 0) bean.refundLastSecond3 = bean.refundLastSecond3 - 1
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun loadData(index: Int, size: Int, isRefresh: Boolean = true) {
        // The category comes from the "index" argument. It is separate from the page parameter of
        // the same name.
        ZhibeiHttpHelper.getZhibeiOrderList(activity!!, arguments!!.getInt("index"), index, size,
                object : JsonCallback<ZhibeiOrder>() {
                    override fun onLogicSuccess(response: ZhibeiOrder) {
                        // A reply after the view is gone starts no timer that onDestroy would not stop.
                        if (view == null) return
                        // On a refresh, an empty reply shows the empty layout with a tip built
                        // from the "title" argument.
                        if (isRefresh) {
                            datas.clear()
                            if (response.data.size == 0) {
                                layoutEmpty.visibility = View.VISIBLE
                                if (arguments!!.getString("title") == "全部") {
                                    tvTip.setText("暂无订单")
                                } else {
                                    tvTip.setText("暂无" + arguments!!.getString("title") + "的订单")
                                }
                            } else {
                                layoutEmpty.visibility = View.GONE
                                // When the 已完成 tab loads a non-empty refresh, KEY_MAIDEN_REBATE is
                                // set to false in FLAG_FILE.
                                if (arguments!!.getString("title") == "已完成") {
                                    SharedPreferenceUtils.put(activity, "FLAG_FILE", "KEY_MAIDEN_REBATE", false)
                                }
                            }
                        }
                            // On a load-more, an empty reply adds nothing and leaves index
                            // advanced.
                            datas.addAll(response.data)
                        adapter!!.notifyDataSetChanged()
                        // The countdown restarts after every successful load.
                        startTimer()
                    }

                    override fun onError(code: Int, errorMsg: ErrorMsg?) {
                        super.onError(code, errorMsg)
                        // A failed load-more is asked for again on the next scroll to the bottom.
                        if (!isRefresh) this@ZhibeiOrderFragment.index -= 1
                    }


                    override fun onFinish() {
                        super.onFinish()
                        // Runs after both success and error. The synthetic view lookup can be null
                        // once the view is gone.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.isRefreshing = false
                        }
                    }
                })
    }
}
