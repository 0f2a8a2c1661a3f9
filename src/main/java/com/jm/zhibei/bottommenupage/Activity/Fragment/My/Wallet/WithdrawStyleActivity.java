/*
 * Lists the saved withdrawal accounts of one type, taken from the launching intent and defaulting
 * to Alipay, and lets the user add or edit them. The add icon opens the setup screen for that type
 * with request code 2. Tapping a row opens the modify screen with request code 1, passing that
 * account's id, name, number and type. When either screen reports success, the list is cleared and
 * loaded again. If an edit succeeded, finish returns result code -2 to the caller.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.AcctListModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.WithdrawService;
import com.jy.controller_yghg.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现方式设置
 */

@Route(path = "/CybeDex/Page/My/Wallet/WithdrawStyleActivity")
public class WithdrawStyleActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLinear;
    private TextView titleText;
    private ImageView addImg;

    private ListView withdrawListView;
    private WithdrawStyleAdapter withdrawStyleAdapter;

    private int type;//0支付宝,1微信

    private WithdrawService withdrawService;
    /**
     * This list is owned here but filled and cleared by the adapter, so the ListView and the
     * adapter show the same contents.
     */
    private List<AcctListModel.DataBean> list;

    private RouteServiceCB<AcctListModel> routeServiceCB = new RouteServiceCB<AcctListModel>() {

        @Override
        public void onSuccess(AcctListModel acctListModel) {
            withdrawStyleAdapter.addAllData(acctListModel.getData());
        }

        @Override
        public void onFail(final int errorCode, final String message) {
            ToastUtils.shortToast(message);
        }
    };

    /**
     * Set only by a successful edit and read in finish to report the change back.
     */
    private boolean isModifySus=false;



    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawstyle_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent carries no type, Alipay accounts are listed.
        type = getIntent().getIntExtra(SettingWithdrawNubActivity.INTENT_TYPE, SettingWithdrawNubActivity.TYPE_ALIPAY);
        withdrawService=(WithdrawService) ARouter.getInstance().build("/LanmevioDataWithdrawInfoService/Instance").greenChannel().navigation();
        initViews();
        initListViewData();
    }

    private void initViews() {
        backLinear = (LinearLayout) findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("提现方式");
        addImg = (ImageView) findViewById(R.id.add_img_id);
        addImg.setVisibility(View.VISIBLE);
        addImg.setOnClickListener(this);

        withdrawListView = (ListView) findViewById(R.id.withdrawstyle_listView_id);
    }

    private void initListViewData() {
        list = new ArrayList<>();
        // The adapter keeps only accounts whose type equals this type.
        withdrawStyleAdapter = new WithdrawStyleAdapter(type, this, list);
        withdrawListView.setAdapter(withdrawStyleAdapter);

        withdrawListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes the adapter's filtered list, not the raw server list.
                AcctListModel.DataBean itemsModel = (AcctListModel.DataBean) withdrawStyleAdapter.getItem(position);
                ARouter.getInstance().build("/CybeDex/Page/My/Wallet/ModifyWithdrawNubActivity").greenChannel()
                        .withLong("WithdrawAccountId",itemsModel.getAccountId())
                        .withString("name",itemsModel.getName())
                        .withString("AccountNumber",itemsModel.getAccount())
                        .withInt(SettingWithdrawNubActivity.INTENT_TYPE, itemsModel.getAccountType())
                        .navigation(WithdrawStyleActivity.this,1);
            }
        });
        // The request is sent after the adapter exists, because its reply calls
        // withdrawStyleAdapter.addAllData.
        getAcctListData();
    }

    private void clearListDat(){
        if (withdrawStyleAdapter!=null){
            withdrawStyleAdapter.clreaData();
        }
    }

    private void getAcctListData() {
        withdrawService.getAcctList(routeServiceCB);
    }

    @Override
    public void onClick(View view) {
        final int vId = view.getId();
        if (vId == R.id.back_id) {
            finish();
        } else if (vId == R.id.add_img_id) {
            ARouter.getInstance().build("/CybeDex/Page/My/Wallet/SettingWithdrawNubActivity").withInt(SettingWithdrawNubActivity.INTENT_TYPE, type).greenChannel().navigation(this, 2);
        }
    }

    private void onRefresh(){
        // The list must be cleared first, since addAllData appends; without it the accounts would
        // be listed twice after each reload.
        clearListDat();
        getAcctListData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an edit marks the list as modified. An added account just reloads.
        if (requestCode==1&& resultCode==RESULT_OK){//修改提现账户成功
            isModifySus=true;
           onRefresh();
        }else if (requestCode==2&& resultCode==-3){//添加提现账户成功
            onRefresh();
        }
    }

    @Override
    public void finish() {
        if (isModifySus){
            // The result must be set before super.finish so it reaches the caller. The flag is
            // then reset so a later finish does not report -2 again.
            setResult(-2);
            isModifySus=false;
        }
        super.finish();
    }

}
