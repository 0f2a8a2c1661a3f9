/*
 * Fetches the default withdrawal account through a signed, authorized POST and hands the parsed
 * DefaultAcctData to a callback. getdefaultAcct cancels any earlier request and sends an otherwise
 * empty parameter map through the signing helper. It executes the request with a listener typed to
 * DefaultAcctImp. When the reply passes the check, the callback gets the data and a null message;
 * when the check fails or a transport error occurs, it gets null data and a message.
 */
package com.lanmevio.data.withdraw.Api.GetDefaultWitdraw;

import android.content.Context;

import com.lanmevio.data.withdraw.Model.Imp.DefaultAcctImp;
import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Model.DefaultAcctData;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class GetwithdrawHelper {

	public interface OnHelperCB {
		void getdefaultAcctResponse(boolean success, DefaultAcctData model, String errorMsg);
	}

	private OnHelperCB onHelperCB;

	private Context mContext;

	/**
	 * Latest request started. It is null before the first call and after stopNetRequest.
	 */
	private NetRequest netRequest;

	public GetwithdrawHelper(Context context, OnHelperCB onHelperCB) {
		super();

		this.mContext = context;
		this.onHelperCB = onHelperCB;
	}

	public void getdefaultAcct() {

		stopNetRequest();

		// Nothing is put in this map, so the body holds only what completionSignAndLanguAgeParmas
		// adds.
		HashMap<String, Object> params = new HashMap<String, Object>();

		netRequest = NetRequestUtils
				.post()
				.url(RequestUtils.generateUrl("/find/withdraw/account/default/v1000"))
				.tag(mContext)
				.header("Authorization",LoginInfoManager.instance( CybeDexApplication.Companion.getInstance() ).getLoginSign() )
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid();

		netRequest.execute(reqestListenner);
	}


	private JsonCallback<DefaultAcctImp> reqestListenner = new JsonCallback<DefaultAcctImp>() {

		@Override
		public void onLogicSuccess(DefaultAcctImp orderImp) {

			// DefaultAcctImp is judged by the same handleCybeDexResponse check as the plain
			// responses.
			if (ResponseUtils.handleCybeDexResponse(orderImp)) {
				// getData() is passed on as is, with no null check in this helper.
				onHelperCB.getdefaultAcctResponse(true, orderImp.getData(), null);
			} else {
				onHelperCB.getdefaultAcctResponse(false, null, orderImp.getErrorMessage());
			}
		}

		@Override
		public void onError(int code, ErrorMsg errorMsg) {
			// Only the error text is forwarded, along with null data; the numeric code is dropped.
			onHelperCB.getdefaultAcctResponse(false, null, errorMsg.getErrorInfo());
		}
	};

	/**
	 * Cancels and forgets the tracked request. With none tracked, it does nothing.
	 */
	public void stopNetRequest() {
		if (netRequest != null) {
			netRequest.cancel();
			netRequest = null;
		}
	}

}
