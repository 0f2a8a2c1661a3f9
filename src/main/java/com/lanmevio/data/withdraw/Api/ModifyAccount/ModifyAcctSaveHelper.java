/*
 * Saves changes to a withdrawal account through a signed, authorized POST and reports success or
 * an error message to a callback. modifyAcctSave cancels any tracked request, fills the map and
 * executes the request with a listener that turns the reply into a flag and a message. It uses the
 * same path and the same five fields as BindAcctCreateHelper.BindCreate, plus AccountId.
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

public class ModifyAcctSaveHelper {


	public interface OnHelperCB {
		void modifySaveResponse(boolean success, String errorMsg);
	}

	private OnHelperCB onHelperCB;

	private Context mContext;

	/**
	 * Latest request started. It is null before the first call and after stopNetRequest, so each
	 * helper tracks at most one request.
	 */
	private NetRequest netRequest;

	public ModifyAcctSaveHelper(Context context, OnHelperCB onHelperCB) {
		super();

		this.mContext = context;
		this.onHelperCB = onHelperCB;
	}

	public void modifyAcctSave(long WithdrawAccountId,String AccountNumber,int AccountType,String OpenId,String Name,String Code) {

		// Cancelling first keeps a second call from leaving the earlier request untracked when the
		// field is reassigned.
		stopNetRequest();
		HashMap<String, Object> params = new HashMap<String, Object>();

		// The parameter WithdrawAccountId is sent under the key AccountId as a boxed Long.
		params.put("AccountId", WithdrawAccountId);
		params.put("AccountNumber", AccountNumber);
		params.put("AccountType", AccountType);
		params.put("OpenId", OpenId);
		params.put("Name", Name);
		params.put("Code", Code);

		netRequest = NetRequestUtils
				.post()
				.url(RequestUtils.generateUrl("/wallet/account/aplipay/save"))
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
				onHelperCB.modifySaveResponse(true, null);
			} else {
				onHelperCB
						.modifySaveResponse(false, orderImp.getErrorMessage());
			}
		}

		@Override
		public void onError(int code, ErrorMsg errorMsg) {
			// The numeric code is dropped; only the error text reaches the callback.
			onHelperCB.modifySaveResponse(false, errorMsg.getErrorInfo());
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
