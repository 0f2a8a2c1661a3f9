/*
 * Shows the wallet: the available balance and the amount being withdrawn, both taken from the
 * current user's info, and whether WeChat and Alipay withdrawal accounts are bound, taken from
 * WithdrawService's account list. onCreate looks up both services through ARouter, builds the
 * views, then starts both requests, whose callbacks fill those views. Taps open the withdraw,
 * bill, withdraw-list or Alipay account pages. Three of those pages are started for a result, and
 * onActivityResult reloads either the account list or the user info when a matching request and
 * result code pair comes back.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.AcctListModel;
import com.jy.controller_yghg.Model.UserInfoData;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.UserService;
import com.jy.controller_yghg.RouteService.WithdrawService;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.controller_yghg.data.LoginInfoManager;

import java.util.List;

/**
 * Registered with ARouter under this path, so other pages can open it by route.
 */
@Route(path = "/CybeDex/Page/My/Wallet/WalletActivity")
public class WalletActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLinear;
    private TextView titleText;

    private RelativeLayout withdrawRelat;
    private RelativeLayout wechatRelat;
    private RelativeLayout aliRelat;
    private LinearLayout layout_withdraw;
    private RelativeLayout recordingRelat;
    private TextView wechatBindText;
    private TextView aliPayBindText;
    private TextView moneyText;
    /**
     * Last balance string from user info; it is null until that request succeeds and is handed to
     * the withdraw page.
     */
    private String moneyStr;
    private TextView tvCommissionMoney;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_wallet_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        withdrawService = (WithdrawService) ARouter.getInstance().build("/LanmevioDataWithdrawInfoService/Instance")
                .greenChannel()
                .navigation();
        userService = (UserService) ARouter.getInstance().build("/CybeDexUserService/Instance")
                .greenChannel()
                .navigation();


        initViews();
        // Called after initViews because both callbacks write into views found there.
        getAcctListData();
        getUserMoney();
    }

    private void getUserMoney() {
        userService.getCurrentUserInfo(userinfoServiceCB);
    }

    private void initViews() {
        backLinear = (LinearLayout) findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("钱包");

        withdrawRelat = (RelativeLayout) findViewById(R.id.withdraw_relat_id);
        withdrawRelat.setOnClickListener(this);

        recordingRelat = (RelativeLayout) findViewById(R.id.recording_id);
        recordingRelat.setOnClickListener(this);

        wechatRelat = (RelativeLayout) findViewById(R.id.wechat_relat_id);
        wechatRelat.setOnClickListener(this);

        moneyText = (TextView) findViewById(R.id.money_text_id);

        aliRelat = (RelativeLayout) findViewById(R.id.alipay_relat_id);
        aliRelat.setOnClickListener(this);

        layout_withdraw = (LinearLayout) findViewById(R.id.layout_withdraw);
        layout_withdraw.setOnClickListener(this);

        wechatBindText = (TextView) findViewById(R.id.bind_text_id);

        aliPayBindText = (TextView) findViewById(R.id.bindali_text_id);

        tvCommissionMoney = (TextView) findViewById(R.id.tvCommissionMoney);
    }




    /*设置余额模块*/
    private void setAvailableMoney(String money) {
        // Stored even if the view is missing, so the withdraw page still receives the value.
        moneyStr = money;
        if (moneyText != null) {
            moneyText.setText("¥ " + money);
        }
    }


    private UserService userService;
    /**
     * One account list response updates both the WeChat and the Alipay labels.
     */
    private RouteServiceCB<AcctListModel> routeServiceCB = new RouteServiceCB<AcctListModel>() {
        @Override
        public void onSuccess(AcctListModel acctListModel) {
            List<AcctListModel.DataBean> itemsModelList = acctListModel.getData();
            setWechatBindTextType(itemsModelList);
            setAlipayBindTextType(itemsModelList);
        }

        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.shortToast(message);
        }
    };
    private RouteServiceCB<UserInfoData> userinfoServiceCB = new RouteServiceCB<UserInfoData>() {

        @Override
        public void onSuccess(UserInfoData userInfoData) {
            // User info is saved to LoginInfoManager before the balance and pending withdrawal are
            // shown.
            LoginInfoManager.instance(WalletActivity.this).saveUserInfo(userInfoData);
            setAvailableMoney(userInfoData.getMoney());
            // The pending withdrawal count is shown as an amount in 元.
            tvCommissionMoney.setText("正在提现：" + userInfoData.getWithdrawApplyCount() + "元");
        }


        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.shortToast(message);
        }
    };
    private WithdrawService withdrawService;





    private void getAcctListData() {
        withdrawService.getAcctList(routeServiceCB);
    }

    /**
     * Example: a list whose only entry has type 0 leaves this label at "未绑定", while the Alipay
     * label becomes "管理".
     */
    private void setWechatBindTextType(List<AcctListModel.DataBean> itemsModelList) {
        // "未绑定" unless the list holds an entry of this type.
        if (itemsModelList != null && itemsModelList.size() > 0) {
           wechatBindText.setText("未绑定");
           int size = itemsModelList.size();
           for (int i = 0 ; i < size ; i++) {
               AcctListModel.DataBean itemsModel = itemsModelList.get(i);
               if (itemsModel.getAccountType() == SettingWithdrawNubActivity.TYPE_WECHAT)
                   wechatBindText.setText("管理");
           }
        } else {
            wechatBindText.setText("未绑定");
        }
    }
    /**
     * Starts at "未绑定", and any entry of type TYPE_ALIPAY switches it to "管理"; a null or empty list
     * leaves "未绑定".
     */
    private void setAlipayBindTextType(List<AcctListModel.DataBean> itemsModelList) {
        if (itemsModelList != null && itemsModelList.size() > 0) {
            aliPayBindText.setText("未绑定");
            int size = itemsModelList.size();
            for (int i = 0 ; i < size ; i++) {
                AcctListModel.DataBean itemsModel = itemsModelList.get(i);
                if (itemsModel.getAccountType() == SettingWithdrawNubActivity.TYPE_ALIPAY) {
                    aliPayBindText.setText("管理");
                }
            }
        } else {
            aliPayBindText.setText("未绑定");
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.back_id) {
            finish();
        } else if (vId == R.id.withdraw_relat_id) {
            // Request code 3; onActivityResult refreshes the balance when this page returns -4.
            ARouter.getInstance().build("/CybeDex/Page/My/Wallet/WithdrawActivity")
                    .greenChannel()
                    .withString("money", moneyStr)  // 传递可提现余额
                    .navigation(this, 3);  // 从提现页面回到当前钱包页面, 需要刷新钱包余额
        } else if (vId == R.id.recording_id) {  // 账单明细
            ARouter.getInstance().build("/CybeDex/Page/My/Wallet/BillActivity")
                    .greenChannel()
                    .navigation();
        } else if (vId == R.id.wechat_relat_id) {
            // The WeChat row never opens a bind page; it only shows a toast.
            ToastUtils.shortToast("暂时不支持微信绑定");
        } else if (vId == R.id.alipay_relat_id) {
            // The target page is chosen from the label text set by setAlipayBindTextType. If the
            // label holds neither string, for example before the list loads, the tap does nothing.
            String bindText = aliPayBindText.getText().toString();
            if (bindText.equals("管理")) {
                ARouter.getInstance().build("/CybeDex/Page/My/Wallet/WithdrawStyleActivity")
                        .withInt(SettingWithdrawNubActivity.INTENT_TYPE, SettingWithdrawNubActivity.TYPE_ALIPAY)
                        .greenChannel()
                        .navigation(this, 1);
            } else if (bindText.equals("未绑定")) {
                ARouter.getInstance().build("/CybeDex/Page/My/Wallet/SettingWithdrawNubActivity")
                        .withInt(SettingWithdrawNubActivity.INTENT_TYPE, SettingWithdrawNubActivity.TYPE_ALIPAY)
                        .greenChannel()
                        .navigation(this, 2);
            }
        } else if (vId == R.id.layout_withdraw) {
            startActivity(new Intent(this, WithdrawListActivity.class));
        }
    }

    /**
     * Pairs: request 1 from WithdrawStyleActivity with -2 and request 2 from
     * SettingWithdrawNubActivity with -3 reload the account list; request 3 with -4 reloads the
     * balance.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == -2) {
            getAcctListData();
        } else if (requestCode == 2 && resultCode == -3) {
            getAcctListData();
        } else if(requestCode == 3 && resultCode == -4) { // 提现成功自动, 钱包页面刷新余额

            // Same request as getUserMoney; its callback also rewrites moneyStr and the pending
            // withdrawal text.
            userService.getCurrentUserInfo(userinfoServiceCB);
        }
    }
}
