/*
 * Shows the withdrawal form: it loads the account to pay out to and the user's available balance,
 * then sends the typed amount as a withdrawal application. Both services are looked up through
 * ARouter in onCreate, and the three callback fields carry each reply back into the views. The
 * bottom dialog is shown from the account row; it can open the Alipay setup screen, whose result
 * comes back through onActivityResult and refreshes the dialog. AccountId and AccountType hold the
 * chosen account between the account-list reply and the submit tap. On a successful application
 * the screen returns result code -4 to its caller and closes.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.Dialogs.BottomFragmentDialog;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Interfaces.CashierInputFilter;
import com.jy.controller_yghg.Model.AcctListModel;
import com.jy.controller_yghg.Model.UserInfoData;
import com.jy.controller_yghg.Model.WitchdrawApDataModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.UserService;
import com.jy.controller_yghg.RouteService.WithdrawService;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.controller_yghg.data.LoginInfoManager;

import java.util.List;

/**
 * 提现界面
 */

@Route(path = "/CybeDex/Page/My/Wallet/WithdrawActivity")
public class WithdrawActivity extends BaseActivity implements View.OnClickListener , BottomFragmentDialog.BottomDialogInterFace{

    private LinearLayout backLinear;
    private TextView titleText, availableText;
    private TextView AccountTypeText,tv_account_name;
    private RelativeLayout withdrawRelat;
    private ImageView iconWithdrawType;

    private EditText editMoney;
    private Button trueBut;
    private BottomFragmentDialog dialogFragment;
    /**
     * Zero means no account has been loaded yet, and getWithdrawApply refuses to submit while it
     * stays at zero or below.
     */
    private long AccountId=0;
    private int AccountType=-1;


    private UserService userService;
    private WithdrawService withdrawService;
    private RouteServiceCB<UserInfoData> userinfoServiceCB = new RouteServiceCB<UserInfoData>() {

        @Override
        public void onSuccess(UserInfoData userInfoModel) {
            // The fresh user info is stored through LoginInfoManager before the balance text is
            // updated from it.
            LoginInfoManager.instance(WithdrawActivity.this).saveUserInfo(userInfoModel);
            setAvailableMoney(userInfoModel.getMoney());
        }

        @Override
        public void onFail(final int errorCode, final String message) {
            ToastUtils.shortToast(message);
        }
    };

    private RouteServiceCB<AcctListModel> defrouteServiceCB = new RouteServiceCB<AcctListModel>() {

        @Override
        public void onSuccess(AcctListModel acctListModel) {
            List<AcctListModel.DataBean> listData= acctListModel.getData();
            // Each entry overwrites AccountId, AccountType and the account views, so the last
            // entry in the list is the one used. For example, entries with ids 7 and 9 leave
            // AccountId at 9. An empty list leaves the previous choice and views unchanged.
            for (AcctListModel.DataBean model:listData){
                AccountId=model.getAccountId();
                AccountType=model.getAccountType();
                setAccountType(model);
            }
        }

        @Override
        public void onFail(final int errorCode, final String message) {
            ToastUtils.shortToast(message);
        }
    };

    private RouteServiceCB<WitchdrawApDataModel> appRouteServiceCB = new RouteServiceCB<WitchdrawApDataModel>() {

        @Override
        public void onSuccess(WitchdrawApDataModel witchdrawApDataModel) {
            // The progress dialog is closed on both success and failure, so the screen is never
            // left blocked after a reply.
            hideProgressDialog();
            ToastUtils.shortToast("申请提现金额提交成功!");
            // -4 tells the caller that an application was submitted.
            setResult(-4);
            finish();
        }

        @Override
        public void onFail(final int errorCode, final String message) {
            hideProgressDialog();
            ToastUtils.shortToast(message);
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdraw_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        withdrawService=(WithdrawService) ARouter.getInstance().build("/LanmevioDataWithdrawInfoService/Instance").greenChannel().navigation();
        userService= (UserService) ARouter.getInstance().build("/CybeDexUserService/Instance").greenChannel().navigation();
        // The views must be bound before the two requests start, because their callbacks write
        // into availableText and the account views.
        initViews();
        getDefaultAccount();
        getUserMoney();
    }

    private void getUserMoney(){
        userService.getCurrentUserInfo(userinfoServiceCB);
    }

    private void initViews(){
        iconWithdrawType= (ImageView) findViewById(R.id.img_cas_id);
        backLinear = (LinearLayout) findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);
       tv_account_name= (TextView) findViewById(R.id.tv_account_name);
        titleText = (TextView) findViewById(R.id.title_text_id);
        titleText.setText("提现");

        availableText = (TextView) findViewById(R.id.Available_blance_text_id);

        withdrawRelat = (RelativeLayout) findViewById(R.id.withdraw_type_id);
        withdrawRelat.setOnClickListener(this);

        AccountTypeText = (TextView) findViewById(R.id.AccountType_text_id);

        editMoney = (EditText) findViewById(R.id.Money_edit_id);
        editMoney.addTextChangedListener(moneyInputListener);
        // setFilters replaces any filters set on the field, so CashierInputFilter is the only one
        // applied to the amount.
        InputFilter[] filter = {new CashierInputFilter()};
        editMoney.setFilters(filter);

        trueBut = (Button) findViewById(R.id.true_but_id);
        trueBut.setOnClickListener(this);
        dialogFragment = new BottomFragmentDialog();
    }

    private void setAvailableMoney(String money){
        // Skips the update if the balance view is not bound.
        if (availableText!=null){
            availableText.setText("可用余额 "+money);
        }
    }

    @Override
    public void onClick(View view) {
        final int vId = view.getId();
        if (vId == R.id.back_id) {
            finish();
        }else if (vId == R.id.withdraw_type_id) {
            // The dialog's choices come back through the BottomDialogInterFace methods below.
            dialogFragment.show(getSupportFragmentManager(), "android");
        } else if (vId == R.id.true_but_id) {
            getWithdrawApply();
        }
    }

    @Override
    public void addAliPayClick() {
        // Request code 2 is matched in onActivityResult, which refreshes the dialog when the setup
        // screen returns -3.
        ARouter.getInstance().build("/CybeDex/Page/My/Wallet/SettingWithdrawNubActivity").withInt(SettingWithdrawNubActivity.INTENT_TYPE, SettingWithdrawNubActivity.TYPE_ALIPAY).greenChannel().navigation(this, 2);
    }

    @Override
    public void addWechatPayClick() {
       ToastUtils.shortToast("暂不支持微信提现");
    }

    @Override
    public void accountItemClick() {
        // Reloads the whole account list, and the chosen account becomes the last one returned
        // again.
        getDefaultAccount();
    }

    private void getDefaultAccount(){
        withdrawService.getAcctList(defrouteServiceCB);
    }

    private void setAccountType(AcctListModel.DataBean defaultAcctData){
        if (defaultAcctData!=null) {
            AccountTypeText.setText(defaultAcctData.getAccount());
            tv_account_name.setText(defaultAcctData.getName());
            // Only TYPE_WECHAT gets the WeChat icon; every other account type shows the Alipay
            // icon.
            iconWithdrawType.setImageResource(defaultAcctData.getAccountType() == SettingWithdrawNubActivity.TYPE_WECHAT ? R.mipmap.weixi_icon : R.mipmap.alipay_min_icon);
        }else {
            AccountTypeText.setText("未设置");
        }
    }

    private void getWithdrawApply(){
        final String money=editMoney.getText().toString();
        // The account is checked before the amount is parsed, so without an account no parsing is
        // tried.
        if (AccountId<=0) {
            ToastUtils.shortToast("请选择提现账号");
        }else if (Double.valueOf(money)<=0){
            ToastUtils.shortToast("提现金额不能等于0");
        }else {
            // Modal until the answer, so a second tap sends no second application.
            showProgressDialog();
            // The typed string is sent as it is, together with the account loaded earlier.
            withdrawService.withdrawApply(AccountId,money,AccountType,appRouteServiceCB);
        }
    }




    private TextWatcher moneyInputListener = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // The submit button is enabled as soon as the field holds any character and disabled when
        // it is emptied.
        public void afterTextChanged(Editable s) {
            if (s.length() >= 1) {
                trueBut.setEnabled(true);
            } else {
                trueBut.setEnabled(false);
            }
            onInputUpdata();
        }
    };

    private void onInputUpdata(){
        // Applies the same rule from the current field text. For example, "" leaves the button
        // disabled and "5" enables it.
        if (editMoney.getText().length() >= 1) {
            trueBut.setEnabled(true);
        } else {
            trueBut.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the Alipay setup screen (request 2) with result -3 refreshes the
        // dialog's list.
        if (requestCode==2 && resultCode==-3){
            dialogFragment.onRefresh();
        }
    }
}
