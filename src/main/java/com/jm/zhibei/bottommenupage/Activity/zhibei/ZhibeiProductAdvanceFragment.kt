/*
 * Shows one time slot's product list, named by the "title" argument, in pages of 10 with
 * pull-to-refresh and load-more on scroll, plus an HH:mm:ss countdown for the first product.
 * loadData is the single path to the server: refresh, the 101 event and onResume replace the list,
 * while reaching the bottom appends the next page. Each successful load cancels the running
 * LastTimeCounter and starts a new one from the first item's lastTime. Every tick goes through
 * onMessageEvent code 16, which also accepts outside events, to update the hour, minute and second
 * views.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.os.CountDownTimer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.ZhibeiProduct
import com.jm.zhibei.bottommenupage.http.ZhibeiApi
import com.jm.zhibei.bottommenupage.http.ZhibeiHttpHelper
import com.jy.controller_yghg.Model.MessageEvent
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.net.Listener.JsonCallback

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import kotlinx.android.synthetic.main.fragment_zhibei_product_advance.*

class ZhibeiProductAdvanceFragment : BaseFragment() {

    // Last page requested. It resets to 1 on refresh, rises by one per load-more, and lets
    // onResume refetch index * 10 items at once.
    private var index = 1
    var adapter: ZhibeiProductAdapter? = null
    // Backing list shared with the adapter, so it is changed in place and followed by
    // notifyDataSetChanged rather than replaced.
    var datas = arrayListOf<ZhibeiProduct.DataBean>()
    private var lastTimeCounter: LastTimeCounter? = null

    // Formats in GMT+8 while event 16 subtracts 8 hours first, so the offsets cancel and a
    // duration prints as its own minutes and seconds.
    private val sdf = SimpleDateFormat("HH:mm:ss", Locale.CHINA).apply { timeZone = TimeZone.getTimeZone("GMT+08:00") }
    // Reused on every tick; time and timeParts are only set once a positive 16 event arrives.
    private val date = Date()
    private lateinit var time: String
    private lateinit var timeParts: List<String>

    override fun initView(view: View?) {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_zhibei_product_advance
    }

    override fun intiData() {
        initAdapter()
        swipeRefreshLayout.setOnRefreshListener {
            index = 1
            loadData(index, 10, true)
        }
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        val advanceActivity = activity as ZhibeiProductAdvanceActivity
        recyclerView.addOnScrollListener(advanceActivity.scrollListener)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Log.d("TASK", "newState=$newState")
                // Only checks once scrolling stops, so a fling triggers at most one page load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isVisBottom(recyclerView)) {
                        index++
                        loadData(index, 10, false)
                    }
                }
            }
        })
    }

    fun isVisBottom(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        //屏幕中最后一个可见子项的position
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        //当前屏幕所看到的子项个数
        val visibleItemCount = layoutManager.childCount
        //当前RecyclerView的所有子项个数
        val totalItemCount = layoutManager.itemCount

        // Requiring at least 10 items keeps a list shorter than one page from asking for more. The
        // result is true only when the very last adapter position is on screen.
        Log.d("TASK","lastVisibleItemPosition=$lastVisibleItemPosition,visibleItemCount=$visibleItemCount,totalItemCount=$totalItemCount")
        //是否已滑动到最后一项
        return (totalItemCount >= 10 && visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1)
    }

    override fun onMessageEvent(event: MessageEvent<*>?) {
        super.onMessageEvent(event)
        when (event!!.code) {
            101 -> {
                index = 1
                loadData(index, 10, true)
            }
            16->{
                // Remaining milliseconds. For example, 3,723,000 gives date.time 3,723,000 -
                // 28,800,000, which formats in GMT+8 as 01:02:03, so the minutes read "02" and the
                // seconds "03".
                val diff = event.data as Long
                if (diff > 0) {
                    //把毫秒数转成日期
                    date.time = diff - 3600 * 8 * 1000
                    time = sdf.format(date)
                    timeParts = time.split(":")
                    // Whole hours, so a wait of a day or more does not wrap.
                    tvHour.text=String.format("%02d", diff / 3600000)
                    tvMinute.text=timeParts[1]
                    tvSecond.text=timeParts[2]
                } else {
                    // Zero or a negative value, such as the final show(0L), pins the display at
                    // 00:00:00.
                    tvHour.text="00"
                    tvMinute.text="00"
                    tvSecond.text="00"
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts again at page 1 but with pageSize index * 10, so after three pages one request of
        // 30 rebuilds everything already loaded.
        loadData(1, index * 10, true)
    }

    private fun initAdapter() {
        adapter = ZhibeiProductAdapter(activity!!, datas)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity!!)
    }

    private fun loadData(index: Int, size: Int, isRefresh: Boolean = false) {
        val url = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_ADVANCE)
        val params = HashMap<String, Any>()
        // Throws if no arguments bundle was set. The title is sent as TimePlan.
        params.put("TimePlan", arguments!!.getString("title"))
        params.put("pageIndex", index)
        params.put("pageSize", size)
        ZhibeiHttpHelper.getProductList(activity!!, params, url, object : JsonCallback<ZhibeiProduct>() {
            override fun onLogicSuccess(response: ZhibeiProduct) {
                // Stops the previous countdown before a new one may start, so only one timer
                // drives the display.
                cancelTimeCounter()
                if (isRefresh) {
                    datas.clear()
                }
                datas.addAll(response.data)
                adapter!!.notifyDataSetChanged()
                if(datas.size==0){
                    layoutTime.visibility = View.GONE
                }else{
                    layoutTime.visibility = View.VISIBLE
                    // lastTime is multiplied by 1000, treating it as seconds; a value of 90 runs
                    // the timer for 90,000 ms with a tick every second.
                    lastTimeCounter = LastTimeCounter(datas.get(0).lastTime * 1000)
                    lastTimeCounter!!.start()
                }
            }

            override fun onFinish() {
                super.onFinish()
                swipeRefreshLayout?.isRefreshing = false
                // Runs after success or failure, so the spinner always stops and the empty view
                // matches the list currently held.
                layoutNotData.visibility = if (datas.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeCounter()
    }

    private fun cancelTimeCounter() {
        // Called before each new timer and on destroy; a null timer is skipped.
        if (lastTimeCounter != null) {
            try {
                lastTimeCounter!!.cancel()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    //自定义CountDownTimer类
    inner class LastTimeCounter(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        //计时完毕时触发
        override fun onFinish() {
            // Hands 0 so the display ends at 00:00:00.
            show(0L)
        }

        override fun onTick(millisUntilFinished: Long) {
            show(millisUntilFinished)
        }

        // Only this tab shows its own slot's time, and only while its view exists.
        private fun show(millis: Long) {
            // onMessageEvent writes to the synthetic tvHour and related views, so a tick arriving
            // after the view is gone is dropped.
            if (view != null) onMessageEvent(MessageEvent<Long>(16, millis))
        }
    }
}
