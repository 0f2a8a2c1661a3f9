/*
 * Shows a dialog pinned to the bottom of the screen that lists accounts fetched from a
 * WithdrawService and lets the user make one the default or ask the host to add an Alipay or
 * WeChat account. The host activity is cast to WithdrawActivity in onCreate and used as the
 * callback target, so the dialog can only be hosted by that activity. onCreateView wires the views
 * and an empty adapter, and onActivityCreated obtains the service through ARouter and issues the
 * first list request. Results land in routeServiceCB. Picking an item goes through setDefaultAcct
 * to accRouteServiceCB, which reloads the list, notifies the host and dismisses.
 */
package com.jm.zhibei.bottommenupage.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.PayListAdapter;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.WithdrawActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.AcctListModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.WithdrawService;
import com.jy.controller_yghg.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomFragmentDialog extends DialogFragment implements View.OnClickListener{

    private View mView;

    private ImageView closeImg;
    private Context context;

    private RelativeLayout aliPayRelat;
    private RelativeLayout wechatPayRelat;

    private ListView payListView;
    private PayListAdapter payListAdapter;

    /**
     * Empty list handed to the adapter at creation; the shown code never touches it again.
     */
    private List<AcctListModel.DataBean> list;

    /**
     * Null until onActivityCreated; every list load and default change in this class calls through
     * it.
     */
    private WithdrawService withdrawService;

    /**
     * The host activity, set in onCreate; it receives both add-account clicks and the notice that
     * the default account changed.
     */
    private BottomDialogInterFace bottomDialogInterFace;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is any other activity; the assignment below also
        // requires WithdrawActivity to implement BottomDialogInterFace.
        WithdrawActivity activity = (WithdrawActivity)getActivity();
        this.bottomDialogInterFace = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.dialog_bottom_layout, container);

        closeImg = (ImageView) mView.findViewById(R.id.img_close_id);
        closeImg.setOnClickListener(this);
        aliPayRelat = (RelativeLayout)mView.findViewById(R.id.ali_paynub_id);
        aliPayRelat.setOnClickListener(this);
        wechatPayRelat = (RelativeLayout)mView.findViewById(R.id.wechat_nub_id);
        wechatPayRelat.setOnClickListener(this);

        payListView = (ListView)mView.findViewById(R.id.paylist_lv_id);

        list = new ArrayList<>();
        payListAdapter = new PayListAdapter(getContext(),list);
        payListView.setAdapter(payListAdapter);


        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the account id from the adapter at the clicked position; the dialog reacts
                // only when the service reports success in accRouteServiceCB.
                AcctListModel.DataBean itemsModel = (AcctListModel.DataBean) payListAdapter.getItem(position);
                long accountId  = itemsModel.getAccountId();

                setdefaultAccount(accountId);
            }
        });

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // greenChannel skips ARouter interceptors for this lookup; the service is looked up again
        // each time the activity is created.
        this.withdrawService = (WithdrawService) ARouter.getInstance().build("/LanmevioDataWithdrawInfoService/Instance").greenChannel().navigation();

        // First load; results arrive in routeServiceCB and are appended to the adapter.
        this.withdrawService.getAcctList(this.routeServiceCB);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog exists, so its window is available here. Bottom gravity
        // with MATCH_PARENT width stretches the sheet across the screen bottom, and the
        // transparent background leaves only the inflated layout visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View view) {
        // Only the three views registered in onCreateView reach this handler; any other id is
        // ignored.
        int vId = view.getId();
        if (vId == R.id.img_close_id){
            dismiss();
        }else if (vId == R.id.ali_paynub_id){
            bottomDialogInterFace.addAliPayClick();

        }else if (vId == R.id.wechat_nub_id){

            bottomDialogInterFace.addWechatPayClick();
        }
    }

    /**
     * Public reload hook. Before onCreateView the adapter is null and this does nothing; otherwise
     * it empties the adapter and then requests the list again.
     */
    public void onRefresh(){
        if (payListAdapter != null){
            payListAdapter.cleanData();
            this.withdrawService.getAcctList(this.routeServiceCB);
        }

    }

    private void setdefaultAccount(long accountId){

        this.withdrawService.setDefaultAcct(accountId,accRouteServiceCB);       //默认账户修改成功回调
    }



    /**
     * Shared by the first load, onRefresh and the reload after a default change. A null model is
     * ignored; a failure only shows the service's message as a short toast.
     */
    private RouteServiceCB<AcctListModel> routeServiceCB = new RouteServiceCB<AcctListModel>() {
        @Override
        public void onSuccess(AcctListModel acctListModel) {
            if (acctListModel != null){
                List<AcctListModel.DataBean> listdata = acctListModel.getData();
                payListAdapter.addAllData(listdata);
            }

        }

        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.shortToast(message);
        }
    };


    /**
     * Raw-typed, since the success payload is not read. On success it clears and re-requests the
     * list, tells the host, then closes the dialog; on failure the dialog stays open with a toast.
     */
    private RouteServiceCB accRouteServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object data) {
            payListAdapter.cleanData();
            withdrawService.getAcctList(routeServiceCB);

            bottomDialogInterFace.accountItemClick();
            dismiss();
        }

        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.shortToast(message);
        }
    };


    /**
     * Contract the host must fulfil: two add-account actions and a notice once a new default
     * account has been accepted.
     */
    public interface BottomDialogInterFace{

        void addAliPayClick();

        void addWechatPayClick();

        void accountItemClick();
    }

}
