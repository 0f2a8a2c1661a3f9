/*
 * Requests a verification code for an account number and name through a signed, authorized POST,
 * and reports whether the request succeeded. sendCode cancels any request this helper still holds,
 * then builds and executes a new one. The listener folds the reply into a success flag and an
 * error message, and the message is null on success.
 */
package com.lanmevio.data.withdraw.Api.BindAccount;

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

public class BindAcctSCodeHelper {
	public interface OnHelperCB {
		void onWdrawSCodeResponse(boolean success, String errorMsg);
	}

	/**
	 * Called on every reply without a null check.
	 */
	private OnHelperCB onHelperCB;

	private Context mContext;

	/**
	 * Latest request started. It is cleared only by stopNetRequest, not when a reply arrives.
	 */
	private NetRequest netRequest;

	public BindAcctSCodeHelper(Context context, OnHelperCB onHelperCB) {
		super();

		this.mContext = context;
		this.onHelperCB = onHelperCB;
	}

	public void sendCode(String name,String acountnumber) {

		stopNetRequest();
		HashMap<String, Object> params = new HashMap<String, Object>();

		// The account number is sent under the key Account, not AccountNumber as in the save
		// request.
		params.put("Account", acountnumber);
		params.put("Name", name);

		netRequest = NetRequestUtils
				.post()
				.url(RequestUtils.generateUrl("/wallet/account/aplipay/save/code"))
				.tag(mContext)
				.header("Authorization",LoginInfoManager.instance( CybeDexApplication.Companion.getInstance() ).getLoginSign() )
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid();

		netRequest.execute(reqestListenner);
	}

	private JsonCallback<CybeDexResponseImp> reqestListenner = new JsonCallback<CybeDexResponseImp>() {

		@Override
		public void onLogicSuccess(CybeDexResponseImp orderImp) {

			if (ResponseUtils.handleCybeDexResponse(orderImp)) {
				onHelperCB.onWdrawSCodeResponse(true, null);
			} else {
				onHelperCB
						.onWdrawSCodeResponse(false, orderImp.getErrorMessage());
			}
		}

		@Override
		public void onError(int code, ErrorMsg errorMsg) {
			// Only the error text is forwarded; the numeric code is not.
			onHelperCB.onWdrawSCodeResponse(false, errorMsg.getErrorInfo());
		}
	};

	/**
	 * Cancels and forgets the tracked request. A second call finds the field null and does
	 * nothing.
	 */
	public void stopNetRequest() {
		if (netRequest != null) {
			netRequest.cancel();
			netRequest = null;
		}
	}

}
