/*
 * Shows a paged list of all orders with pull-to-refresh and load-more. Each request goes through
 * an OrderService looked up by route, and every result lands in one shared callback, which uses
 * refreshFlag to decide whether to clear the adapter before appending. A reload, with pageIndex
 * back to 1 and the flag set, happens on every resume and whenever a code-1 message event arrives,
 * which the adapter posts when an order's countdown reaches zero.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.AllOrdersListModel;
import com.jy.controller_yghg.Model.MessageEvent;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.OrderService;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.midlayer_widget.Ptr.OnLoadMoreListener;
import com.jy.midlayer_widget.Ptr.OnRefreshListener;
import com.jy.midlayer_widget.Ptr.PtrView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/CybeDex/Page/AllOrderActivity")
public class AllOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;
    private LinearLayout bakcLinear;
    private ListView compOrderListView;
    private List<AllOrdersListModel> list;
    private OrderService myOrderService;
    /**
     * 1-based page number; load-more advances it by one, while refresh, resume and the reload
     * event reset it to 1.
     */
    private int pageIndex = 1;//开始取第几页的数据
    private int pageSize = 10;//每页获取多少条数据
    private AllOrderAdapter adpter;
    private PtrView ptrView;
    private RouteServiceCB<List<AllOrdersListModel>> routeServiceCB = new RouteServiceCB<List<AllOrdersListModel>>() {
        @Override
        public void onSuccess(List<AllOrdersListModel> orders) {
            ptrView.refreshComplete();
            // refreshFlag is consumed by the first success after a reset, so that page replaces
            // the list; later pages arrive with the flag false and are appended, e.g. page 1 gives
            // 10 rows and page 2 adds up to 10 more.
            if (refreshFlag) {
                adpter.cleaData();
                refreshFlag = false;
            }
            adpter.addAllData(orders);
        }

        @Override
        public void onFail(int errorCode, String errorInfo) {
            // The pull indicator is stopped on failure too, otherwise it would keep showing its
            // loading state.
            ptrView.refreshComplete();
            ToastUtils.longToast(errorInfo);
        }
    };
    private boolean refreshFlag = false;
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(PtrView ptrView) {
            refreshFlag = true;
            pageIndex = 1;
            myOrderService.allOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
        }
    };
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(PtrView ptrView) {
            refreshFlag = false;
            pageIndex++;
            myOrderService.allOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
        }
    };

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getCode()) {
            // Code 1 is the event AllOrderAdapter posts when a countdown reaches zero, so expired
            // orders are fetched again.
            case 1://重新加载数据
                refreshFlag = true;
                pageIndex = 1;
                myOrderService.allOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_completedorder_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // greenChannel navigation skips ARouter interceptors; the service must be set before any
        // listener or onResume sends a request.
        myOrderService = (OrderService) ARouter.getInstance().build("/CybeDexMyOrderService/Instance").greenChannel().navigation();
        initViews();
        // No request is sent here; onResume follows onCreate and performs the first load, so the
        // adapter must already exist by then.
        initCompletedOrderData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFlag = true;
        pageIndex = 1;
        myOrderService.allOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
    }

    private void initViews() {
        bakcLinear = (LinearLayout) findViewById(R.id.back_id);
        bakcLinear.setOnClickListener(this);
        compOrderListView = (ListView) findViewById(R.id.comporder_listView_id);
        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("订单记录");
        //ptr
        ptrView = (PtrView) findViewById(R.id.copref_id);
        ptrView.setOnRefreshListener(onRefreshListener);
        ptrView.setOnLoadMoreListener(onLoadMoreListener);
    }

    private void initCompletedOrderData() {
        list = new ArrayList<>();
        adpter = new AllOrderAdapter(AllOrderActivity.this, list);
        compOrderListView.setAdapter(adpter);
    }

    @Override
    protected void onDestroy() {
        // The adapter's timer is stopped before the activity goes away, so its ticks no longer
        // update rows or post reload events.
        adpter.cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.back_id) {
            finish();
        }
    }
}
