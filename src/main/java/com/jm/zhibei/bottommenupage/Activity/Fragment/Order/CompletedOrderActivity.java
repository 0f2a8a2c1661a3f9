/*
 * Shows a paged list of finished orders with pull-to-refresh and load-more, fetched through an
 * OrderService looked up by route. Refresh resets pageIndex to 1 and sets refreshFlag so the next
 * success replaces the adapter's rows; load-more advances the page and appends. Unlike the
 * all-orders screen, it loads once from onCreate rather than on every resume, and it steps
 * pageIndex back when a load fails.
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
import com.jy.controller_yghg.Model.FinshOrdersListModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.OrderService;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.midlayer_widget.Ptr.OnLoadMoreListener;
import com.jy.midlayer_widget.Ptr.OnRefreshListener;
import com.jy.midlayer_widget.Ptr.PtrView;

import java.util.ArrayList;
import java.util.List;

/**
 * completedorder
 */

@Route(path = "/CybeDex/Page/CompletedOrderActivity")
public class CompletedOrderActivity extends BaseActivity implements View.OnClickListener {


    private TextView titleText;
    private LinearLayout bakcLinear;
    private ListView compOrderListView;
    private List<FinshOrdersListModel> list;
    private List<FinshOrdersListModel> mlist;
    private OrderService myOrderService;
    private CompletedOrderListViewAdpter adpter;
    private PtrView ptrView;
    /**
     * 1-based; onFail rolls back a failed load-more, so e.g. a failed request for page 3 leaves it
     * at 2 and the next load-more asks for 3 again.
     */
    private int pageIndex = 1;//开始取第几页的数据
    private int pageSize = 10;//每页获取多少条数据
    private RouteServiceCB<List<FinshOrdersListModel>> routeServiceCB = new RouteServiceCB<List<FinshOrdersListModel>>() {
        @Override
        public void onSuccess(List<FinshOrdersListModel> orders) {
            ptrView.refreshComplete();
            // The flag is cleared after the first success so the pages that follow are appended
            // rather than replacing the list.
            if (refreshFlag) {
                adpter.cleanData();
                refreshFlag = false;
            }
            adpter.addAllData(orders);
        }

        @Override
        public void onFail(int errorCode, String errorInfo) {
            // Stopping the indicator on failure keeps the pull view from staying in its loading
            // state.
            ptrView.refreshComplete();
            // A failed load-more asks for the same page again next time.
            if (pageIndex > 1) pageIndex--;
            ToastUtils.longToast(errorInfo);
        }
    };
    private boolean refreshFlag = false;
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(PtrView ptrView) {
            // The flag is set before the request because onSuccess reads it when the answer
            // arrives.
            refreshFlag = true;
            pageIndex = 1;
            myOrderService.finshOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
        }
    };
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(PtrView ptrView) {
            refreshFlag = false;
            pageIndex++;
            myOrderService.finshOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.activity_completedorder_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // greenChannel skips ARouter interceptors; the service must exist before
        // initCompletedOrderData sends the first request.
        myOrderService = (OrderService) ARouter.getInstance().build("/CybeDexMyOrderService/Instance").greenChannel().navigation();
        initViews();
        initCompletedOrderData();
    }

    private void initViews() {
        bakcLinear = (LinearLayout) findViewById(R.id.back_id);
        bakcLinear.setOnClickListener(this);
        compOrderListView = (ListView) findViewById(R.id.comporder_listView_id);
        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("已完成订单");
        //ptr
        ptrView = (PtrView) findViewById(R.id.copref_id);
        ptrView.setOnRefreshListener(onRefreshListener);
        ptrView.setOnLoadMoreListener(onLoadMoreListener);
    }

    private void initCompletedOrderData() {
        list = new ArrayList<>();
        adpter = new CompletedOrderListViewAdpter(CompletedOrderActivity.this, list);
        // The adapter is attached before the request because routeServiceCB writes into it; the
        // first load asks for page 1 with size 10 and, with refreshFlag false, appends to the
        // empty list.
        compOrderListView.setAdapter(adpter);
        myOrderService.finshOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.back_id) {
            finish();
        }
    }
}
