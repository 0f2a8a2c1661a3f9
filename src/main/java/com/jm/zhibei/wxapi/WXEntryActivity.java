/*
 * Receives the WeChat SDK's reply to a login authorization and turns it into a full WeChat user
 * profile. onCreate and onNewIntent pass each incoming intent to the SDK, which calls onResp. A
 * successful auth code goes to withdrawService.getWechat, and the returned token and openid then
 * go to getWechatInfo. mwechatRespModel carries the token result between those two callbacks, so
 * its fields can be copied onto the profile. That profile is handed to the listener held by the
 * application. Cancel, denial and each failure close the screen.
 */
package com.jm.zhibei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Interfaces.RespWechatInterface;
import com.jy.controller_yghg.Model.WechatRespModel;
import com.jy.controller_yghg.Model.WechatUserInfoModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.WithdrawService;
import com.jy.controller_yghg.Utils.LogUtils;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate, so onNewIntent relies on onCreate having run.
	 */
	private IWXAPI mWeixinAPI;
	public static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
	private static String uuid;

	private WithdrawService withdrawService;
	private CybeDexApplication application;
	//微信端的监听
	private RespWechatInterface respWechatInterface;
	/**
	 * Set by the first callback and read by the second, linking the two requests in order.
	 */
	private WechatRespModel mwechatRespModel;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		application = (CybeDexApplication) getApplication();
		respWechatInterface = application.getRespWechatInterface();

		withdrawService = (WithdrawService) ARouter.getInstance().build("/LanmevioDataWithdrawInfoService/Instance").greenChannel().navigation();

		mWeixinAPI = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, true);
		// The SDK reads the intent and calls onReq or onResp on this activity.
		mWeixinAPI.handleIntent(getIntent(), this);

	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so a later getIntent returns the newest WeChat reply.
		setIntent(intent);
		mWeixinAPI.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		LogUtils.d("onReq");
	}

	@Override
	public void onResp(BaseResp baseResp) {
		LogUtils.d("onResp");
		//登录回调
		switch (baseResp.errCode){
			case BaseResp.ErrCode.ERR_OK:
				LogUtils.d("ERR_OK");
				// Only an auth result is expected here, and its code is exchanged in
				// getAccess_token. Cancel and denied results close this screen.
				SendAuth.Resp sendResp = (SendAuth.Resp)baseResp;
				if(sendResp!=null){
					String code = sendResp.code;
					getAccess_token(code);
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				LogUtils.d("ERR_USER_CANCEL");
				finish();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				LogUtils.d("ERR_AUTH_DENIED");
				finish();
				break;
		}

	}


	/**
	 * The URL here is only logged. The code exchange itself is sent through
	 * withdrawService.getWechat with the app id and secret.
	 */
	private void  getAccess_token(String code){
		String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+WEIXIN_APP_ID
				+ "&code="+code
				+ "&grant_type=authorization_code";
		LogUtils.d("getAccess_token："+path);
		withdrawService.getWechat(code,WEIXIN_APP_ID,APP_SECRET,routeServiceCB);


	}

	private RouteServiceCB<WechatRespModel> routeServiceCB = new RouteServiceCB<WechatRespModel>() {
		@Override
		public void onSuccess(WechatRespModel wechatRespModel) {

			mwechatRespModel = wechatRespModel;

			String strOpenid = wechatRespModel.getOpenid();
			String token = wechatRespModel.getAccess_token();

			//用 openid 和 access_token 获取微信用户信息
			withdrawService.getWechatInfo(token,strOpenid,wechatUserInfoModelRouteServiceCB);
		}

		@Override
		public void onFail(int errorCode, String message) {
			ToastUtils.shortToast(message);
			finish();
		}
	};

	private RouteServiceCB<WechatUserInfoModel> wechatUserInfoModelRouteServiceCB = new RouteServiceCB<WechatUserInfoModel>() {
		@Override
		public void onSuccess(WechatUserInfoModel wechatUserInfoModel) {

			// Both the token result and the profile are needed. If either is missing, the user
			// sees a failure toast instead of a partial profile.
			if(mwechatRespModel!=null && wechatUserInfoModel!=null){
				wechatUserInfoModel.setAccess_token(mwechatRespModel.getAccess_token());
				wechatUserInfoModel.setOpenid(mwechatRespModel.getOpenid());
				wechatUserInfoModel.setExpires_in(mwechatRespModel.getExpires_in());
				wechatUserInfoModel.setRefresh_token(mwechatRespModel.getRefresh_token());
				wechatUserInfoModel.setScope(mwechatRespModel.getScope());
				wechatUserInfoModel.setUnionid(mwechatRespModel.getUnionid());
				// The profile passed on also carries the tokens, expiry, scope and unionid from
				// the exchange, so the listener needs no second object.
				respWechatInterface.onGetWechatUserInfo(wechatUserInfoModel);
				finish();
			}else{
				ToastUtils.shortToast("获取微信用户信息失败");
				finish();
			}


		}

		@Override
		public void onFail(int errorCode, String message) {
			ToastUtils.shortToast(message);
			finish();

		}
	};




}
