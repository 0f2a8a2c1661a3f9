/*
 * Shows a list of task products followed by preheat products in one RecyclerView, plus either a
 * notice bulletin or a rotating tip, and reports the device's city at most once per calendar day.
 * intiData inflates the header and footer views, builds the adapter, wires swipe-to-refresh and
 * the open-location button, and then calls loadData. loadData fetches the task list first; only
 * when that succeeds does it request the preheat list and the notice. The isAddFooter and
 * isAddNetHeader flags record whether the footer and the no-network header are currently attached,
 * so each is added or removed once. The location path runs isTodayLocation, then
 * checkLocationSettings, then checkPermission, then a single location fix, then setCurrentCity,
 * whose success stores today's date.
 */
package com.jm.zhibei.bottommenupage.Activity.task

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.Views.LooperTextView
import com.jm.zhibei.bottommenupage.bean.NoticeDetail
import com.jm.zhibei.bottommenupage.bean.TaskProductList
import com.jm.zhibei.bottommenupage.utils.LocationUtils
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.acp.Acp
import com.jy.controller_yghg.acp.AcpListener
import com.jy.controller_yghg.acp.AcpOptions
import com.jy.controller_yghg.data.LoginInfoManager
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.Model.ErrorMsg
import com.jy.controller_yghg.widget.FixedRecyclerView
import com.jy.controller_yghg.widget.MyLinearLayoutManager
import com.lingqumall.app.http.HttpHelper.ProductHttpHelper

import java.text.SimpleDateFormat
import java.util.Date

class TaskFragment : BaseFragment() {
    //尾部View
    var footerView: View? = null
    //缺省View1
    var noDataHeader: View? = null
    //缺省View2
    var noNetHeader: View? = null
    //底部试用商品
    var trialProductAdapterV2: TaskProductListAdapter? = null
    //试用商品列表
    var trialProductList: ArrayList<TaskProductList.DataBean> = arrayListOf()
    //添加标志
    var isAddFooter = true
    /**
     * isAddFooter and isAddNetHeader are true when their view is not attached to the adapter, and
     * false while it is attached and must be removed before it can be added again.
     */
    var isAddNetHeader = true

    /**
     * Day precision makes two times on the same day format to equal strings. isTodayLocation and
     * the location callback both use this formatter, so the saved date and today's date are
     * compared in the same pattern.
     */
    internal val sdf = SimpleDateFormat("yyyy-MM-dd")
    override fun getLayoutId(): Int {
        return R.layout.fragment_task
    }

    override fun initView(view: View) {

    }
    var linearLayoutManager:MyLinearLayoutManager?=null
    /**
     * Request code for the system location settings screen. onActivityResult reacts only to this
     * code.
     */
    private val PAGE_REGIST = 1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. Instead, whether location is now switched on is read again
        // from the device.
        if (requestCode == PAGE_REGIST) {
            checkLocationSettings()
        }
    }
    /**
     * Order matters here. The header and footer views and the adapter must exist before loadData,
     * because its callbacks attach those views through trialProductAdapterV2 with !!.
     */
    override fun intiData() {
        //加载尾部View
        footerView = LayoutInflater.from(context).inflate(R.layout.loading_progress, null)
        //缺省View1
        noDataHeader = LayoutInflater.from(context).inflate(R.layout.view_on_trial_not_data_header, null)
        //缺省View2
        noNetHeader = LayoutInflater.from(context).inflate(R.layout.view_on_trial_not_net_header, null)
        //网络错误点击重新加载
        noNetHeader!!.findViewById<TextView>(R.id.refresh_load).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                loadData()
            }
        })
        initAdapter()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object :
                SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {

                // A pull refresh reloads the lists. It also restarts the location check when no
                // city has been reported today.
                loadData()
                // 检查定位权限
                if (!isTodayLocation())
                    checkLocationSettings()
            }
        })
        requireView().findViewById<Button>(R.id.openGps_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // The result comes back through onActivityResult with PAGE_REGIST, which runs the
                // location check again.
                startActivityForResult(intent, PAGE_REGIST)
            }
        })

        loadData()
        // If a location was already saved today, only the list is shown. Otherwise
        // checkLocationSettings either shows the open-location prompt or requests permission.
        if (isTodayLocation()) {
            requireView().findViewById<FixedRecyclerView>(R.id.rv_hot).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.openLocation_layout).visibility = View.GONE
        } else
            checkLocationSettings()
    }

    /**
     * @param content 数据
     * 通知布告
     */
    internal fun displayBulletin(content: String) {
        // The rotating tip bar is hidden, so when a bulletin exists only the static bar shows.
        // Tapping its text opens the full layoutNotice panel, and the close icon hides that panel.
        requireView().findViewById<RelativeLayout>(R.id.looper_ll).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.tip_ll).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvNoticeContent).setText(content)
        requireView().findViewById<TextView>(R.id.notice_tv).setText(content)
        requireView().findViewById<TextView>(R.id.notice_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requireView().findViewById<LinearLayout>(R.id.layoutNotice).setVisibility(View.VISIBLE)
            }
        })
        requireView().findViewById<ImageView>(R.id.btnNoticeClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requireView().findViewById<LinearLayout>(R.id.layoutNotice).setVisibility(View.GONE)
            }
        })
    }


    /**
     * Returns true when no user is logged in, so no location check runs. Otherwise it is true only
     * if the LOCATION_DATE stored under the user's mobile equals today's date. A date saved
     * yesterday gives false, and so does the empty default when nothing was ever saved, because a
     * formatted date never equals it.
     */
    private fun isTodayLocation(): Boolean {
        var isTodayLocation = true
        val userInfo = LoginInfoManager.instance(context).userInfo
        if (userInfo != null) {
            val currentDate = sdf.format(Date())
            val saveDate = SharedPreferenceUtils.get(context, userInfo.mobile, "LOCATION_DATE", "") as String
            isTodayLocation = currentDate == saveDate
        }
        return isTodayLocation
    }
    /**
     * Permission is requested only when the device location service is on. When it is off, the
     * list is hidden and the prompt with openGps_btn is shown instead.
     */
    private fun checkLocationSettings() {
        val locationUtils = LocationUtils.instance(activity)
        if (locationUtils.isOpenLocation()) {
            checkPermission()
        } else {
            requireView().findViewById<FixedRecyclerView>(R.id.rv_hot).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.openLocation_layout).visibility = View.VISIBLE
        }
    }
    /**
     * On grant, a one-shot location starts with locationSingleListener and the list becomes
     * visible. On denial, the toast is shown once for each denied permission, so denying both
     * shows it twice.
     */
    private fun checkPermission() {
        Acp.getInstance(activity).request(AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .build(), object : AcpListener {
            override fun onGranted() {
                LocationUtils.instance(activity).startSingleLocation(locationSingleListener)
                requireView().findViewById<FixedRecyclerView>(R.id.rv_hot).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.openLocation_layout).visibility = View.GONE
            }
            override fun onDenied(permissions: List<String>) {
                for (index in permissions.indices) {
                    ToastUtils.longToast("权限不足，无法定位")
                }
            }
        })
    }
    //    获取网关提示
    internal fun initGear() {
        // loadData calls this only while KEY_IS_SHOW_GEAR for the user is true (default true).
        // Tapping close stores false, so later loads skip the tip for that mobile.
        requireView().findViewById<RelativeLayout>(R.id.looper_ll).visibility = View.VISIBLE
        requireView().findViewById<LooperTextView>(R.id.looper_tv).setTip()
        requireView().findViewById<ImageView>(R.id.close_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SharedPreferenceUtils.put(context, LoginInfoManager.instance(context).userInfo!!.mobile, "KEY_IS_SHOW_GEAR", false)
                requireView().findViewById<RelativeLayout>(R.id.looper_ll).visibility = View.GONE
            }
        })
    }
    //   初始化适配器
    private fun initAdapter() {
        val context = requireContext()
        // The adapter holds the same trialProductList instance. That list is only cleared and
        // refilled, never reassigned, so notifyDataSetChanged is enough to show new content.
        trialProductAdapterV2 = TaskProductListAdapter(context, trialProductList)
        linearLayoutManager = MyLinearLayoutManager(context)
        // Scrolling is turned off in the layout manager.
        linearLayoutManager!!.setScrollEnable(false)
        requireView().findViewById<FixedRecyclerView>(R.id.rv_hot).layoutManager = linearLayoutManager!!
        requireView().findViewById<FixedRecyclerView>(R.id.rv_hot).setAdapter(trialProductAdapterV2)
    }

    internal fun startRefreshing() {
        // The footer is attached only once, even though both list requests call this from onStart.
        // It is detached on every success and error, which sets the flag back.
        if (isAddFooter) {
            trialProductAdapterV2!!.addFooterView(footerView)
            isAddFooter = false
        }
        // The isRefreshing checks stop the spinner state from being set again when it already has
        // the wanted value.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) != null)
            if (!requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing = true
    }

    internal fun stopRefreshing() {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) != null)
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing = false
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Chain of requests: the task list, then (on success only) the preheat list and the notice
        // together. Both list requests drive the same spinner through onStart and onFinish.
        ProductHttpHelper.getTaskProductList(requireActivity(), object : JsonCallback<TaskProductList>() {
            override fun onStart() {
                super.onStart()
                startRefreshing()
            }

            override fun onFinish() {
                super.onFinish()
                stopRefreshing()
            }

            override fun onError(code: Int, errorMsg: ErrorMsg?) {
                super.onError(code, errorMsg)

                trialProductAdapterV2!!.removeFooterView(footerView)
                isAddFooter = true
                // The no-network header appears only when there is nothing to show. A failed
                // refresh over existing items keeps the old items visible without the header.
                if (trialProductList.size == 0 && isAddNetHeader) {
                    trialProductAdapterV2!!.addHeaderView(noNetHeader)
                    isAddNetHeader = false
                }
            }

            override fun onLogicSuccess(response: TaskProductList) {
                // On success, the no-network header is removed if it was attached. The no-data
                // header is removed every time and added back only for an empty response, so at
                // most one copy is attached.
                if (isAddNetHeader == false) {
                    trialProductAdapterV2!!.removeHeaderView(noNetHeader)
                    isAddNetHeader = true
                }
                trialProductAdapterV2!!.removeFooterView(footerView)
                isAddFooter = true
                //remove掉NoData类型的View,如果有数据，不显示NoDate View
                trialProductAdapterV2!!.removeHeaderView(noDataHeader)
                //显示无数据的View
                if (response.data.size == 0) {
                    trialProductAdapterV2!!.addHeaderView(noDataHeader
                    )
                } else {
                    for (index in response.data.indices) {
                        // In each list, only the first item gets showType true, e.g. a response of
                        // three items becomes true, false, false. The preheat flag is false here
                        // and true for the second list.
                        response.data[index].setShowType(index == 0)
                        response.data[index].setPreHeat(false)
                    }
                }
                // The old content is replaced here. Preheat items are appended later, so they
                // always follow the task items.
                trialProductList.clear()
                trialProductList.addAll(response.data)
                trialProductAdapterV2!!.notifyDataSetChanged()

                // If the preheat request fails, only the footer is removed. The task items already
                // shown stay, and no header is added.
                ProductHttpHelper.getPreheatProductList(requireActivity(), object : JsonCallback<TaskProductList>() {
                    override fun onLogicSuccess(response: TaskProductList) {
                        trialProductAdapterV2!!.removeFooterView(footerView)
                        isAddFooter = true
                        for (index in response.data.indices) {
                            response.data[index].setShowType(index == 0)
                            response.data[index].setPreHeat(true)
                        }
                        trialProductList.addAll(response.data)
                        trialProductAdapterV2!!.notifyDataSetChanged()
                    }

                    override fun onError(code: Int, errorMsg: ErrorMsg?) {
                        trialProductAdapterV2!!.removeFooterView(footerView)
                        isAddFooter = true
                    }

                    override fun onStart() {
                        super.onStart()
                        startRefreshing()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        stopRefreshing()
                    }
                })
                ProductHttpHelper.getNoticeDetail(requireActivity(), object :
                        JsonCallback<NoticeDetail>() {
                    override fun onLogicSuccess(t: NoticeDetail?) {
                        // Non-empty content shows the bulletin. Empty content, like an error,
                        // falls back to the rotating tip unless the user dismissed it. The ?:
                        // return leaves the callback when no user is logged in.
                        val content = t!!.getData().getContent()
                        if (content.length != 0) {
                            displayBulletin(content)
                        } else {
                            if (SharedPreferenceUtils.get(context,
                                            (LoginInfoManager.instance(context).userInfo ?: return).mobile, "KEY_IS_SHOW_GEAR", true) as Boolean) {
                                initGear()
                            }
                        }
                    }

                    override fun onError(code: Int, errorMsg: ErrorMsg?) {
                        if (SharedPreferenceUtils.get(
                                        context, (LoginInfoManager.instance(context).userInfo ?: return).mobile,
                                        "KEY_IS_SHOW_GEAR", true) as Boolean) {

                            initGear()
                        }
                    }
                })

            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the single-shot location client kept on the LocationUtils instance and clears
        // the field. This is skipped when the field is already null.
        if (LocationUtils.instance(activity).locationClientSingle != null) {
            LocationUtils.instance(activity).locationClientSingle!!.onDestroy()
            LocationUtils.instance(activity).locationClientSingle = null
        }
    }
    private var locationSingleListener: AMapLocationListener = object : AMapLocationListener {
        override fun onLocationChanged(location: AMapLocation?) {
            // A null fix only shows a toast and stores no date, so isTodayLocation stays false and
            // the next refresh tries again.
            if (location == null) {
                ToastUtils.longToast("定位失败")
            } else {
                ProductHttpHelper.setCurrentCity(requireActivity(),
                        object : JsonCallback<CybeDexResponseImp>() {

                            // The date is saved only after the server accepts the city. A failed
                            // upload shows the server's error text and leaves the daily check
                            // pending.
                            override fun onLogicSuccess(t: CybeDexResponseImp?) {
                                val loadingDate = sdf.format(Date())
                                SharedPreferenceUtils.put(
                                        activity,
                                        LoginInfoManager.instance(context).userInfo!!.mobile,
                                        "LOCATION_DATE",
                                        loadingDate)
                            }

                            override fun onError(code: Int, errorMsg: ErrorMsg?) {
                                super.onError(code, errorMsg)
                                ToastUtils.longToast(errorMsg!!.errorInfo)
                            }
                        }, location.city)
            }
            // Runs in both branches. It stops locating once the first callback arrives, without
            // waiting for the setCurrentCity request to finish.
            LocationUtils.instance(activity).stopSingleLocation()
        }
    }
}
