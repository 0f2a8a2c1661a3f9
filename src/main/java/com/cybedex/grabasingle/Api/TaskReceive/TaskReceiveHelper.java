/*
 * Posts a signed task-receive request for one task class and reports the outcome through one
 * OnHelperCB callback. getTaskReceive cancels any held request, builds the URL from
 * API_TASK_RECEIVE, signs the parameter map and keeps the new request in netRequest so
 * stopNetRequest can cancel it later. The shared reqestListenner gives the callback the data and a
 * null message when ResponseUtils accepts the response. Otherwise, and on transport errors, it
 * gives null data and the error text.
 */
package com.cybedex.grabasingle.Api.TaskReceive;

import android.content.Context;

import com.cybedex.grabasingle.Constans.ApiPath;
import com.jy.controller_yghg.Model.TaskReceive;
import com.jy.controller_yghg.Model.TaskReceiveModel;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class TaskReceiveHelper {


	private Context mContext;
	private NetRequest netRequest;
	private OnHelperCB onHelperCB;

	public interface OnHelperCB{
		void onGetTaskReceiveResponse(boolean isSuccess,TaskReceiveModel taskReceiveModel,String Msg);
	}

	public TaskReceiveHelper(Context context, OnHelperCB onHelperCB) {
		this.mContext = context;
		this.onHelperCB = onHelperCB;
	}

	public void getTaskReceive(String TaskClassId) {
		// Cancelling first keeps at most one request held in netRequest, so a second call replaces
		// rather than adds to the first.
		stopNetRequest();
		HashMap<String, Object> httpParams = new HashMap<>();
		httpParams.put("TaskClassId", TaskClassId);
		netRequest = NetRequestUtils.post()
				.url(RequestUtils.generateUrl(ApiPath.API_TASK_RECEIVE))
				.tag(mContext)
				.params(RequestUtils.completionSignParmas(httpParams))
				.bulid();

		netRequest.execute(reqestListenner);
	}



	private JsonCallback<TaskReceive> reqestListenner = new JsonCallback<TaskReceive>() {
		@Override
		public void onLogicSuccess(TaskReceive orderImp) {
			if(ResponseUtils.handleCybeDexResponse(orderImp)){
				onHelperCB.onGetTaskReceiveResponse(true,orderImp.getData(),null);
			}else{
				onHelperCB.onGetTaskReceiveResponse(false,null,orderImp.getErrorMessage());
			}

		}

		@Override
		public void onError(int code, ErrorMsg errorMsg) {
			onHelperCB.onGetTaskReceiveResponse(false,null,errorMsg.getErrorInfo());
		}
	};


	public void stopNetRequest() {
		if (netRequest != null) {
			netRequest.cancel();
			netRequest = null;
		}
	}

}
