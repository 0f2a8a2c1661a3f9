/*
 * Requests a verification code for changing a withdrawal account through a signed, authorized
 * POST, and reports success or an error message to a callback. modifySendCode cancels any request
 * still tracked, builds a new one and executes it. The listener then maps the reply to a flag and
 * a message. It posts to the same path as BindAcctSCodeHelper.sendCode but puts no account number
 * or name in the map.
 */
package com.lanmevio.data.withdraw.Api.ModifyAccount;

import android.content.Context;

import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;

public class ModifyAcctSCodeHelper {


	public interface OnHelperCB {
		void onWDModifySCodeResponse(boolean success, String errorMsg);
	}

	private OnHelperCB onHelperCB;

	private Context mContext;

	/**
	 * Latest request started. It is null before the first call and after stopNetRequest.
	 */
	private NetRequest netRequest;

	public ModifyAcctSCodeHelper(Context context, OnHelperCB onHelperCB) {
		super();

		this.mContext = context;
		this.onHelperCB = onHelperCB;
	}

	public void modifySendCode() {

		stopNetRequest();
		// Nothing is added to this map, so the body holds only what
		// completionSignAndLanguAgeParmas puts in.
		HashMap<String, Object> params = new HashMap<String, Object>();

		netRequest = NetRequestUtils
				.post()
				.url(RequestUtils.generateUrl("/wallet/account/aplipay/save/code"))
				.tag(mContext)
				.header("Authorization", LoginInfoManager.instance(CybeDexApplication.Companion.getInstance()).getLoginSign())
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid();

		netRequest.execute(reqestListenner);
	}

	private JsonCallback<CybeDexResponseImp> reqestListenner = new JsonCallback<CybeDexResponseImp>() {

		@Override
		public void onLogicSuccess(CybeDexResponseImp orderImp) {

			if (ResponseUtils.handleCybeDexResponse(orderImp)) {
				onHelperCB.onWDModifySCodeResponse(true, null);
			} else {
				onHelperCB
						.onWDModifySCodeResponse(false, orderImp.getErrorMessage());
			}
		}

		@Override
		public void onError(int code, ErrorMsg errorMsg) {
			// Only the error text reaches the callback; the numeric code is dropped.
			onHelperCB.onWDModifySCodeResponse(false, errorMsg.getErrorInfo());
		}
	};

	/**
	 * Cancels and forgets the tracked request. A repeated call does nothing.
	 */
	public void stopNetRequest() {
		if (netRequest != null) {
			netRequest.cancel();
			netRequest = null;
		}
	}

}
