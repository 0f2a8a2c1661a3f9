/*
 * Shows the user's bills in a list with pull-to-refresh. onCreate gets the finance service through
 * ARouter, then builds the views and the adapter and requests the first page; a pull-to-refresh
 * requests the same page again. Both requests answer through one callback, which stops the refresh
 * animation and either appends rows or, after a refresh, replaces them. The refreshFlag field is
 * what tells that callback which of the two cases it is handling.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet;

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
import com.jy.controller_yghg.Model.FinanceData;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.FinanceService;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.midlayer_widget.Ptr.OnRefreshListener;
import com.jy.midlayer_widget.Ptr.PtrView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单页面
 *
 */
@Route(path = "/CybeDex/Page/My/Wallet/BillActivity")
public class BillActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout backLinear;
    private TextView titleText;
    private ListView billListView; //listView
    private List<FinanceData> list; //mode集合

    private BillAdapter billAdapter; //适配器
    private PtrView ptrView; //下拉刷新控件
    /**
     * pageIndex stays 1 and pageSize is 2000, so each request asks for up to 2000 bills in a
     * single page; nothing here moves on to a later page.
     */
    private int pageIndex = 1;
    private int pageSize = 2000;

    private FinanceService financeService;

    private RouteServiceCB<List<FinanceData>> routeServiceCB = new RouteServiceCB<List<FinanceData>>() {

        @Override
        public void onSuccess(List<FinanceData> bills) {
            // Called on both success and failure, so the pull-to-refresh spinner stops whatever
            // the outcome.
            ptrView.refreshComplete();
            // Only a pull-to-refresh sets this flag, so the first load appends to the empty list
            // while a refresh clears the old rows first; e.g. 5 rows shown and a refresh returning
            // 6 leaves 6 rows, not 11.
            if (refreshFlag) {
                billAdapter.cleanData();
                refreshFlag = false;
            }
            billAdapter.addAllData(bills);
        }

        @Override
        public void onFail(int errorCode, String message) {
            // The flag is not reset here, so after a failed refresh the next successful reply
            // still clears the list before adding rows.
            ptrView.refreshComplete();
            ToastUtils.shortToast(message);
        }
    };

    private boolean refreshFlag = false;
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(PtrView ptrView) {
            refreshFlag = true;
            pageIndex = 1;
            financeService.getFinanceBill(String.valueOf(pageIndex),String.valueOf(pageSize),routeServiceCB);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bill_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initListViewData, which calls the service straight away.
        financeService = (FinanceService) ARouter.getInstance().build("/CybeDexFinanceBillService/Instance")
                .greenChannel().navigation();
        initViews();
        initListViewData();
    }

    /**
     * 初始化
     */
    private void initViews(){
        backLinear = (LinearLayout) findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("账单");
        billListView = (ListView) findViewById(R.id.bill_listView_id);
        ptrView = (PtrView) findViewById(R.id.ref_id);
        ptrView.setOnRefreshListener(onRefreshListener);
    }

    /**
     * 初始化ListView
     */
    private void initListViewData(){
        list = new ArrayList<>();
        // The adapter keeps this same list object, so its addAllData and cleanData also change
        // this activity's list.
        billAdapter = new BillAdapter(this,list);
        billListView.setAdapter(billAdapter);
        financeService.getFinanceBill(String.valueOf(pageIndex),String.valueOf(pageSize),routeServiceCB);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.back_id) {
            finish();
        }
    }
}
