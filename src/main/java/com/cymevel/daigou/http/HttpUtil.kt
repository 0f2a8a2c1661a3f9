package com.cymevel.daigou.http

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.jm.zhibei.bottommenupage.bean.ClaimAccount
import com.jm.zhibei.bottommenupage.http.API_java as API
import com.jm.zhibei.bottommenupage.bean.ClaimCode
import com.jm.zhibei.bottommenupage.bean.LoginUserInfo
import com.jm.zhibei.bottommenupage.bean.OrderList
import com.jm.zhibei.bottommenupage.bean.ProfitAccounts
import com.jm.zhibei.bottommenupage.bean.ProfitRule
import com.jm.zhibei.bottommenupage.bean.WithdrawListData
import com.jy.controller_yghg.Application.CybeDexApplication
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Model.UserInfoData
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.data.LoginInfoManager
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.net.Model.ErrorMsg
import com.jy.controller_yghg.net.NetRequestUtils

import java.util.HashMap

object HttpUtil
{
	// Asks for one page of up to 200 accounts; pageIndex is passed through unchanged.
	fun getProfitAccountList(activity: Activity, pageIndex: Int, onSuccess: (ProfitAccounts) -> Unit)
	{
		val params = HashMap<String, Any>()
		params["pageIndex"] = pageIndex
		params["pageSize"] = 200
		NetRequestUtils.post().url(API.PROFIT_ACCOUNT_LIST)
				.tag(activity)
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid()
				.execute(object : JsonCallback<ProfitAccounts>()
				{
					// Failures are swallowed: onSuccess is not called and the caller gets no
					// signal.
					override fun onError(code: Int, errorMsg: ErrorMsg?)
					{
					}

					override fun onLogicSuccess(t: ProfitAccounts?)
					{
						// Throws NullPointerException if a logic success arrives with no parsed
						// body.
						onSuccess(t!!)
					}
				})
	}

	fun getTaoBaoAccount(activity: Activity, onSuccess: (ClaimAccount.DataBean) -> Unit)
	{
		val params = HashMap<String, Any>()
		NetRequestUtils.post()
				.url(API.FETCH_TAOBAO_ACCOUNT)
				.tag(activity)
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid()
				.execute(object : JsonCallback<ClaimAccount>()
				{
					override fun onError(code: Int, errorMsg: ErrorMsg?)
					{
					}

					// Passes only data on; a null body throws before the caller sees anything.
					override fun onLogicSuccess(t: ClaimAccount?)
					{
						onSuccess(t!!.data)
					}
				})
	}

	fun claimTaoBaoAccount(activity: Activity, phone: String, onSuccess: () -> Unit)
	{
		val params = HashMap<String, Any>()
		params["Mobile"] = phone
		NetRequestUtils.post()
				.url(API.CLAIM_TAOBAO_ACCOUNT)
				.tag(activity)
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid()
				.execute(object : JsonCallback<ClaimAccount>()
				{
					override fun onError(code: Int, errorMsg: ErrorMsg?)
					{
					}

					// The parsed body is ignored; reaching this callback is the only result passed
					// on.
					override fun onLogicSuccess(t: ClaimAccount?)
					{
						onSuccess()
					}
				})
	}

	fun getClaimCode(activity: Activity, phone: String, onSuccess: (String) -> Unit)
	{
		val params = HashMap<String, Any>()
		params["Mobile"] = phone
		NetRequestUtils.post()
				.url(API.TAOBAO_CODE)
				.tag(activity)
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid()
				.execute(object : JsonCallback<ClaimCode>()
				{
					override fun onError(code: Int, errorMsg: ErrorMsg?)
					{
					}

					override fun onLogicSuccess(t: ClaimCode?)
					{
						// Both the body and its data must be non-null, or this throws before the
						// callback runs.
						onSuccess(t!!.data.code)
					}
				})
	}

	fun getAlipayCode(activity: Activity, phone: String, onSuccess: (String) -> Unit)
	{
		val params = HashMap<String, Any>()
		params["Mobile"] = phone
		NetRequestUtils.post()
				.url(API.ALIPAY_CODE)
				.tag(activity)
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid()
				.execute(object : JsonCallback<ClaimCode>()
				{
					override fun onError(code: Int, errorMsg: ErrorMsg?)
					{
					}

					override fun onLogicSuccess(t: ClaimCode?)
					{
						onSuccess(t!!.data.code)
					}
				})
	}

	fun commitClaim(activity: Activity, phone: String, alipayPassword: String, onSuccess: () -> Unit)
	{
		val params = HashMap<String, Any>()
		params["Mobile"] = phone
		params["AlipayPassword"] = alipayPassword
		NetRequestUtils.post()
				.url(API.COMMIT_CLAIM)
				.tag(activity)
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid()
				.execute(object : JsonCallback<CybeDexResponseImp>()
				{
					override fun onError(code: Int, errorMsg: ErrorMsg?)
					{
					}

					override fun onLogicSuccess(t: CybeDexResponseImp?)
					{
						onSuccess()
					}
				})
	}

	fun profitRuleConfig(activity: Activity, onSuccess: (ProfitRule.DataBean) -> Unit)
	{
		val params = HashMap<String, Any>()
		NetRequestUtils.post()
				.url(API.PROFIT_RULE_CONFIG)
				.tag(activity)
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid()
				.execute(object : JsonCallback<ProfitRule>()
				{
					override fun onError(code: Int, errorMsg: ErrorMsg?)
					{
					}

					override fun onLogicSuccess(t: ProfitRule?)
					{
						onSuccess(t!!.data)
					}
				})
	}

	// startActivity throws ActivityNotFoundException if no installed app can handle ACTION_VIEW
	// for this URI.
	fun openAuthHelpUrl(activity: Activity)
	{
		val intent = Intent()
		intent.action = Intent.ACTION_VIEW
		val contentUrl = Uri.parse(API.URL_AUTH_HELP)
		intent.data = contentUrl
		activity.startActivity(intent)
	}

	/**
	 * 获取用户信息
	 */
	fun getUserInfo(activity: Activity, onSuccess: (UserInfoData) -> Unit)
	{
		val params = HashMap<String, Any>()
		// Unlike most calls here, this one runs the path through generateUrl and sends the stored
		// login sign as an Authorization header.
		NetRequestUtils.post().url(RequestUtils.generateUrl(API.LOGIN_USER_INFO))
				.tag(activity)
				.header("Authorization", LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign())
				.params(
						RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid()
				.execute(object : JsonCallback<LoginUserInfo>()
				{
					override fun onError(code: Int, errorMsg: ErrorMsg?)
					{
					}

					override fun onLogicSuccess(t: LoginUserInfo?)
					{
						// The user info is saved before onSuccess runs, so the callback already
						// sees the stored copy.
						LoginInfoManager.instance(activity).saveUserInfo(t!!.data)
						onSuccess(t.data)
					}
				})
	}

	fun getOrderList(activity: Activity, onSuccess: (List<OrderList.DataBean>) -> Unit)
	{
		val params = HashMap<String, Any>()
		NetRequestUtils.post().url(API.ORDER_LIST)
				.tag(activity)
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid()
				.execute(object : JsonCallback<OrderList>()
				{
					override fun onError(code: Int, errorMsg: ErrorMsg?)
					{
					}

					override fun onLogicSuccess(t: OrderList?)
					{
						onSuccess(t!!.data)
					}
				})
	}

	// The caller's callback handles both success and error, unlike the lambda-based calls above.
	fun getWithdrawList(activity: Activity, jsonCallback: JsonCallback<WithdrawListData>)
	{
		val params = HashMap<String, Any>()
		// Paging values are sent as strings here, while getProfitAccountList sends ints; only the
		// first 500 records are requested.
		params["pageIndex"] = "1"
		params["pageSize"] = "500"
		NetRequestUtils.post()
				.url(RequestUtils.generateUrl(API.WITHDRAW_LIST))
				.tag(activity)
				.header("Authorization", LoginInfoManager.instance(CybeDexApplication.instance).getLoginSign())
				.params(RequestUtils.completionSignAndLanguAgeParmas(params))
				.bulid()
				.execute(jsonCallback)
	}
}
