/*
 * Shows one paged list of orders in a RecyclerView, filtered by the integer passed in the
 * arguments under "index", with pull-to-refresh, load-more at the bottom and a per-second
 * countdown. Every load goes through loadData, which either replaces the shared datas list
 * (refresh) or appends to it (load-more), then redraws and restarts the timer. The timer thread
 * only posts to the handler, and the handler lowers each item's two countdown fields and redraws.
 * The page counter index is shared by refresh, load-more, resume and the event handler.
 */
package com.jm.zhibei.bottommenupage.Activity.order

import android.os.Handler
import android.os.Message
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.UserTaskProductOrder
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils
import com.jm.zhibei.bottommenupage.http.UserProductHttpHelper
import com.jy.controller_yghg.Model.MessageEvent
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.Model.ErrorMsg

import kotlinx.android.synthetic.main.fragment_task_list_item.*

import java.util.Timer
import java.util.TimerTask

class OrderListItemFragment : BaseFragment() {
    override fun initView(view: View?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_task_list_item
    }

    var adapter: OderListAdapter? = null
    /**
     * One-based number of the last page requested, with ten items per page.
     */
    private var index = 1
    /**
     * The same list object is given to the adapter, so changes here show after
     * notifyDataSetChanged.
     */
    var datas = ArrayList<UserTaskProductOrder.DataBean>()
    /**
     * Replaced in startTimer because a cancelled java.util.Timer cannot schedule again.
     */
    private var timer = Timer()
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
            index = 1
            loadData(index, 10)
        }
        // The fragment must sit inside an OrderListFragment, or this cast throws.
        val parentFragment = parentFragment as OrderListFragment
        recyclerView.addOnScrollListener(parentFragment.scrollListener)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Log.d("TASK", "newState=" + newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑到底部加载更多
                    if (isVisBottom(recyclerView)) {
                        // The page number advances before the request; onError steps it back.
                        index += 1
                        loadData(index, 10, false)
                    }
                }
            }
        })
    }

    /**
     * True only when at least ten items are loaded and the last one is visible. With 10 items and
     * position 9 visible it returns true. With 7 items it is false even at the bottom, so a short
     * first page never asks for more.
     */
    fun isVisBottom(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        //屏幕中最后一个可见子项的position
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        //当前屏幕可见的Item的数量
        val visibleItemCount = layoutManager.childCount
        //当前屏幕的Item总数
        val itemTotalCount = layoutManager.itemCount

        Log.d("TASK", "lastVisibleItemPosition=" + lastVisibleItemPosition + ",visibleItemCount=" + visibleItemCount + ",totalItemCount=" + itemTotalCount)

        return (itemTotalCount >= 10
                && visibleItemCount > 0
                && lastVisibleItemPosition == itemTotalCount - 1)
    }

    override fun onMessageEvent(event: MessageEvent<*>?) {
        super.onMessageEvent(event)
        if (event!!.code == 101) {
            index = 1
            loadData(index, 10)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads everything seen so far in one request. After pages 1 to 3, index is 3, so page 1
        // is fetched with size 30 and replaces the list.
        loadData(1, index * 10)
    }

    private fun initAdapter() {
        adapter = OderListAdapter(activity!!, datas)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity!!)
    }

    /**
     * The handler runs on the thread whose Looper it was built with, so the Timer thread never
     * touches datas or the adapter directly.
     */
    private var handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            for (it in datas) {
                // Both countdowns stop at zero rather than going negative.
                if (it.waitSuccessLastTime > 0) {
                    it.waitSuccessLastTime -= 1
                }
                if (it.writeLastTime > 0) {
                    it.writeLastTime -= 1
                }
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun startTimer() {
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(1)
            }
        }
        // Cancelling first keeps one ticker running. The first tick comes one second after each
        // successful load.
        timer.cancel()
        timer = Timer()
        timer.schedule(task, 1 * 1000L, 1 * 1000L)
    }

    private fun loadData(index: Int, size: Int, isRefresh: Boolean = true) {
        // The argument "index" is a filter sent to the server, separate from the page number
        // parameter.
        UserProductHttpHelper.getUserTaskProductOrderList(activity!!, index, size, arguments!!.getInt("index"), object : JsonCallback<UserTaskProductOrder>() {
            override fun onLogicSuccess(response: UserTaskProductOrder) {
                // A reply after the view is gone starts no timer that onDestroy would not stop.
                if (view == null) return
                if (isRefresh) {
                    datas.clear()
                    // The empty view is set only when a refresh returns nothing. An empty
                    // load-more leaves the list as it was.
                    if (response.data.size == 0) {
                        val header = LayoutInflater.from(context!!).inflate(R.layout.view_list_empty, null)
                        val tvTip = header.findViewById<TextView>(R.id.tvTip)
                        if (arguments!!.getString("title") == "全部") {
                            tvTip.setText("暂无订单")
                        } else {
                            tvTip.setText("暂无" + arguments!!.getString("title") + "的订单")
                        }
                        adapter!!.setEmptyView(header)
                    } else {
                        //任务不为空，且为完成
                        if (arguments!!.getString("title") == "已完成") {
                            // Stores false under this key whenever the "已完成" tab has orders.
                            SharedPreferenceUtils.put(activity, "FLAG_FILE", "KEY_MAIDEN_FAST", false)
                        }
                    }

                }
                // On refresh the list was just cleared, so it holds only this response.
                datas.addAll(response.data)
                adapter!!.notifyDataSetChanged()
                startTimer()
            }

            override fun onError(code: Int, errorMsg: ErrorMsg?) {
                super.onError(code, errorMsg)
                // A failed load-more is asked for again on the next scroll to the bottom.
                if (!isRefresh) this@OrderListItemFragment.index -= 1
            }

            override fun onFinish() {
                super.onFinish()
                // Looks the layout up through view, so a reply that arrives after the view is gone
                // does nothing here.
                val refreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                if (refreshLayout != null) refreshLayout.isRefreshing = false
            }

        })
    }

}
