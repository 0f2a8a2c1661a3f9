/*
 * Sends a signed, authorized POST that saves a withdrawal account from the given number, type,
 * open id, name and code, then reports the outcome to one callback. BindCreate first cancels any
 * request this helper already holds. It then builds the parameter map, passes it through
 * RequestUtils.completionSignAndLanguAgeParmas and executes the request with the shared listener.
 * The listener turns either a logical reply or a transport error into a single success flag plus a
 * message.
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

public class BindAcctCreateHelper {

	public interface OnHelperCB {
		/**
		 * success is true only when the reply passes handleCybeDexResponse; errorMsg is null
		 * whenever success is true.
		 */
		void onBindCreateResponse(boolean success, String errorMsg);
	}

	/**
	 * Receives every result. It is called without a null check, so it must be non-null by the time
	 * a reply arrives.
	 */
	private OnHelperCB onHelperCB;

	/**
	 * Used only as the tag of each request this helper builds.
	 */
	private Context mContext;

	/**
	 * Latest request started. It is null before the first call and after stopNetRequest, so a
	 * helper tracks at most one request at a time.
	 */
	private NetRequest netRequest;

	public BindAcctCreateHelper(Context context, OnHelperCB onHelperCB) {
		super();

		this.mContext = context;
		this.onHelperCB = onHelperCB;
	}

	public void BindCreate(String AccountNumber,int AccountType,String OpenId,String Name,String Code) {

		// Cancels the earlier request before the field is overwritten, so no started request is
		// left untracked.
		stopNetRequest();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("AccountNumber", AccountNumber);
		// AccountType goes into the map as a boxed Integer, while the other fields go in as
		// strings.
		params.put("AccountType", AccountType);
		params.put("OpenId", OpenId);
		params.put("Name", Name);
		params.put("Code", Code);

		netRequest = NetRequestUtils
				.post()
				.url(RequestUtils.generateUrl("/wallet/account/aplipay/save"))
				.header("Authorization",
						LoginInfoManager
								.instance(CybeDexApplication.Companion.getInstance())
								.getLoginSign()).tag(mContext)
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid();

		netRequest.execute(reqestListenner);
	}


	private JsonCallback<CybeDexResponseImp> reqestListenner = new JsonCallback<CybeDexResponseImp>() {

		@Override
		public void onLogicSuccess(CybeDexResponseImp orderImp) {

			if (ResponseUtils.handleCybeDexResponse(orderImp)) {
				onHelperCB.onBindCreateResponse(true, null);
			} else {
				onHelperCB
						.onBindCreateResponse(false, orderImp.getErrorMessage());
			}
		}

		@Override
		public void onError(int code, ErrorMsg errorMsg) {
			// The numeric code is dropped; only the error text reaches the callback.
			onHelperCB.onBindCreateResponse(false, errorMsg.getErrorInfo());
		}
	};

	public void stopNetRequest() {
		if (netRequest != null) {
			netRequest.cancel();
			netRequest = null;
		}
	}

}
