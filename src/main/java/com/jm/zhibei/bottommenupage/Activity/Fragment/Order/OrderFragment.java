/*
 * Shows the user's current orders in a pull-to-refresh list, fetched from the order service ten
 * rows per page. Page-1 requests replace the list rather than append to it, because the shared
 * callback clears the adapter when refreshFlag is set or pageIndex is 1. Those requests come from
 * the first load, onResume, the fragment becoming visible, a pull refresh, or a MessageEvent with
 * code 1. Load-more only raises pageIndex, so its reply is appended. The adapter posts the code-1
 * event when an order's countdown hits zero, and the title bar's right text opens the completed
 * orders page.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment;
import com.jm.zhibei.bottommenupage.Dialogs.QRCodeFragmentDialog;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.MessageEvent;
import com.jy.controller_yghg.Model.OrderDataModel;
import com.jy.controller_yghg.Model.OrdersListModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.OrderService;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.midlayer_widget.Ptr.OnLoadMoreListener;
import com.jy.midlayer_widget.Ptr.OnRefreshListener;
import com.jy.midlayer_widget.Ptr.PtrView;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements OrderListViewAdapter.SCodeInterface, View.OnClickListener {

    private ListView orderListView;
    private LinearLayout backLinear;
    private TextView titleText;
    private TextView rightText;
    private OrderListViewAdapter adpter;
    private List<OrdersListModel> list;
    /**
     * 1-based page number sent to the service. Every refresh path resets it to 1, and only
     * load-more increments it.
     */
    private int pageIndex = 1;
    /**
     * Rows per page, sent as a string with each request.
     */
    private int pageSize = 10;
    private OrderService myOrderService;
    private PtrView ptrView;
    private TextView tvNoData;

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        // Code 1 is posted by OrderListViewAdapter each time an order's countdown reaches zero.
        // Reloading page 1 rebuilds the list from the server's current data.
        switch (event.getCode()) {
            case 1:
                refreshFlag = true;
                pageIndex = 1;
                myOrderService.orderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_layout;
    }

    @Override
    public void initView(View view) {

        tvNoData = (TextView)view.findViewById(R.id.tvNoData);

        titleText = (TextView) view.findViewById(R.id.title_text_id);
        titleText.setText("订单");

        rightText = (TextView)view.findViewById(R.id.right_title_text);
        rightText.setText("已完成订单");
        rightText.setOnClickListener(this);

        orderListView = (ListView) view.findViewById(R.id.order_listView_id);
        backLinear = (LinearLayout) view.findViewById(R.id.back_id);
        backLinear.setVisibility(View.GONE);

        ptrView = (PtrView)view.findViewById(R.id.ref_id);

        // Both listeners are fields declared further down. They are already set here because field
        // initialisers run when the fragment is constructed.
        ptrView.setOnRefreshListener(onRefreshListener);
        ptrView.setOnLoadMoreListener(onLoadMoreListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the fragment reloads page 1, which discards any pages fetched by
        // load-more.
        refreshFlag = true;
        pageIndex = 1;
        myOrderService.orderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
    }

    @Override
    public void intiData() {
        // The service has to be set before the first orderList call, because every request path in
        // this fragment uses this field.
        myOrderService = (OrderService) ARouter
                .getInstance()
                .build("/CybeDexMyOrderService/Instance")
                .greenChannel()
                .navigation();
        initOrderData();
    }

    private boolean isHidden = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Only the change to visible triggers a reload. Hiding the fragment just records the
        // state.
        if(!isHidden){
            refreshFlag = true;
            pageIndex = 1;
            myOrderService.orderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
        }
    }

    private void initOrderData() {
        // The fragment and the adapter share this one list object. The adapter's clear and add
        // methods change it in place, and its timer thread reads it under a lock on the same list.
        list = new ArrayList<>();
        adpter = new OrderListViewAdapter(getActivity(), list);
        orderListView.setAdapter(adpter);
        adpter.setSCodeInterface(this);
        myOrderService.orderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
    }

    @Override
    public void showScanCodeDialog(String imgUri) {
        QRCodeFragmentDialog qrCodeFragmentDialog = new QRCodeFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("imageUri", imgUri);
        qrCodeFragmentDialog.setArguments(bundle);
        qrCodeFragmentDialog.show(getFragmentManager(), "QRCode");
    }

    //请求服务器数据
    private RouteServiceCB<OrderDataModel> routeServiceCB = new RouteServiceCB<OrderDataModel>() {

        @Override
        public void onSuccess(OrderDataModel orderDataModel) {
            // refreshComplete runs first on both success and failure, so the pull or load
            // indicator stops whatever the outcome.
            ptrView.refreshComplete();
            List<OrdersListModel> listord = orderDataModel.getOrders();

            // A refresh, or any reply while page 1 is asked for (the first load and onResume both
            // ask for it), replaces the contents and updates the empty view. A load-more only
            // appends, so an empty later page never shows the no-data text.
            if (refreshFlag || pageIndex == 1) {
                adpter.cleaData();

                refreshFlag = false;
                if(listord.size()==0){
                    tvNoData.setVisibility(View.VISIBLE);
                    orderListView.setVisibility(View.GONE);
                }else {
                    tvNoData.setVisibility(View.GONE);
                    orderListView.setVisibility(View.VISIBLE);
                }
            }
            // Rows are added after any clear. A refresh therefore shows exactly the new page,
            // while a load-more adds its rows to the end.
            adpter.addAlldata(listord);
        }

        @Override
        public void onFail(int errorCode, String message) {
            // On failure the list and the empty view are left as they were, and only the server
            // message is shown.
            ptrView.refreshComplete();
            ToastUtils.longToast(message);
        }
    };

    /**
     * True while a page-1 reload is pending. Each refresh path sets it, and the next successful
     * reply clears it when it replaces the list.
     */
    private boolean refreshFlag = false;


    private OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(PtrView ptrView) {
            refreshFlag = true;
            pageIndex = 1;
            myOrderService.orderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore(PtrView ptrView) {
            refreshFlag = false;
            // Example: after the first page pageIndex is 1, so the first load-more asks for page 2
            // and the next one for page 3.
            pageIndex++;
            myOrderService.orderList(String.valueOf(pageIndex), String.valueOf(pageSize), routeServiceCB);
        }
    };

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Only the right title text registers this listener, so its id is the only one handled.
        if (vId == R.id.right_title_text) {
            ARouter
                    .getInstance()
                    .build("/CybeDex/Page/CompletedOrderActivity")
                    .greenChannel()
                    .navigation();
        }

    }
}
