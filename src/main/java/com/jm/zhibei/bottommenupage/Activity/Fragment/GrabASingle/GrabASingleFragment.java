/*
 * Shows the grab-order screen: a pull-to-refresh list of task classes under a header with total
 * service money and total money. intiData looks up a GrabService through ARouter, adds the header,
 * then attaches the adapter and loads the first page, so initView must have run before it.
 * Pull-to-refresh and a successful grab both set refreshFlag and reload, and the next successful
 * load clears the old rows before adding the new ones. Tapping a row's grab button requests a task
 * receive. On success this shows a dialog whose positive button starts payment for the returned
 * order.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.GrabASingle;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Order.AliPayStarter;
import com.jm.zhibei.bottommenupage.Dialogs.CommonDialog;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.TaskClassList;
import com.jy.controller_yghg.Model.TaskListDataModel;
import com.jy.controller_yghg.Model.TaskReceiveModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.GrabService;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.midlayer_widget.Ptr.OnRefreshListener;
import com.jy.midlayer_widget.Ptr.PtrView;

import java.util.ArrayList;
import java.util.List;

public class GrabASingleFragment extends BaseFragment implements GrabASingleAdpter.GrabInterface {

	private TextView titleText;
	private ListView grabListView;
	private PtrView ptrView;
	private LinearLayout backLinear;

	private List<TaskClassList> mList;
	private GrabASingleAdpter aSingleAdpter;
	private View headerView;
	private TextView TotalServiceMoney;
	private TextView TotalMoneytext;
	private GrabService grabASingleService;
	/**
	 * Both outcomes end the refresh indicator. A null model leaves rows and totals unchanged, and
	 * while refreshFlag is false new tasks are appended to the existing rows.
	 */
	private RouteServiceCB<TaskListDataModel> routeServiceCB = new RouteServiceCB<TaskListDataModel>() {
		@Override
		public void onSuccess(TaskListDataModel taskListDataModel) {
			ptrView.refreshComplete();
			if (taskListDataModel != null) {
				// Resetting here means only the first successful load after a refresh request
				// clears the list.
				if (refreshFlag) {
					aSingleAdpter.cleaData();
					refreshFlag = false;
				}
				aSingleAdpter.addAllData(taskListDataModel.getTasks());
				setTotalServiceMoney("¥ " + taskListDataModel.getTotalServiceMoney());
				setTotalMoneytext("¥ " + taskListDataModel.getTotalMoney());
			}
		}

		@Override
		public void onFail(int errorCode, String message) {
			ptrView.refreshComplete();
			ToastUtils.longToast(message);
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.fragment_grabasingle_layout;
	}

	@Override
	public void initView(View view) {
		titleText = (TextView) view.findViewById(R.id.title_text_id);
		titleText.setText("抢单");
		grabListView = (ListView) view.findViewById(R.id.grab_listView_id);
		ptrView = (PtrView) view.findViewById(R.id.ref_id);
		ptrView.setOnRefreshListener(onRefreshListener);
		backLinear = (LinearLayout) view.findViewById(R.id.back_id);
		backLinear.setVisibility(View.GONE);
	}

	@Override
	public void intiData() {
		grabASingleService = (GrabService) ARouter.getInstance()
				.build("/CybeDexGrabASingleService/Instance").greenChannel().navigation();
		initHeaderView();
		initListViewData();
	}

	private void initHeaderView() {
		// Inflates against the list without attaching, so the header gets list layout params.
		// intiData calls this before initListViewData sets the adapter.
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_view_layout, grabListView, false);
		grabListView.addHeaderView(headerView);
		TotalServiceMoney = (TextView) headerView.findViewById(R.id.TotalServiceMoney_text_id);
		TotalMoneytext = (TextView) headerView.findViewById(R.id.TotalMoney_text_id);
	}

	private void setTotalServiceMoney(String money) {
		if (TotalServiceMoney != null) {
			TotalServiceMoney.setText(money);
		}
	}

	private void setTotalMoneytext(String money) {
		if (TotalMoneytext != null) {
			TotalMoneytext.setText(money);
		}
	}

	/**
	 * Set by pull-to-refresh and after a successful grab, telling routeServiceCB to replace the
	 * rows rather than append to them.
	 */
	private boolean refreshFlag = false;
	private OnRefreshListener onRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh(PtrView view) {
			refreshFlag= true;
			grabASingleService.getTaskClassList(routeServiceCB);
		}
	};

	private void initListViewData() {
		mList = new ArrayList<TaskClassList>();
		aSingleAdpter = new GrabASingleAdpter(getActivity(), mList);
		grabListView.setAdapter(aSingleAdpter);
		aSingleAdpter.setCancelButInterface(this);
		grabASingleService.getTaskClassList(routeServiceCB);
	}

	/**
	 * Service money of the last tapped row, which the success dialog title reads later. A second
	 * tap before the first response arrives overwrites it.
	 */
	private String moneyText;

	@Override
	public void showGrabDialog(String taskClassid,String money) {
		moneyText = money;
		grabASingleService.getTaskReceive(taskClassid,routeServiceCBTask);
	}

	private RouteServiceCB routeServiceCBTask = new RouteServiceCB<TaskReceiveModel>() {
		@Override
		public void onSuccess(final TaskReceiveModel taskReceiveModel) {
			new CommonDialog(getContext()).builder()
					.setTitle("恭喜你，抢到了" + moneyText + "元")
					.setContentMsg("单笔帮金额和帮付佣金已冻结到账号\n 支付完成解冻到余额")
					.setPositiveBtn("去帮付", new CommonDialog.OnPositiveListener() {
						@Override
						public void onPositive(View view) {
							// Reads the final taskReceiveModel captured when the dialog was built,
							// turning the order id into text before passing it with the returned
							// password.
							AliPayStarter.start(getContext(), "" + taskReceiveModel.getTaskOrderId(), taskReceiveModel.getZhiPassword());
						}
					})
					.setNegativeBtn("继续抢", null)
					.show();
			// Reloads with refreshFlag set, so the rows are replaced by a fresh copy from the
			// service right after a grab.
			refreshFlag= true;
			grabASingleService.getTaskClassList(routeServiceCB);
		}

		@Override
		public void onFail(int errorCode, String message) {
			ToastUtils.longToast(message);
		}
	};


}
