package com.jy.controller_yghg.Interfaces;

import com.jy.controller_yghg.Model.WechatRespModel;
import com.jy.controller_yghg.Model.WechatUserInfoModel;

/**
 * Receives the results of the WeChat sign-in that WXEntryActivity completes.
 */
public interface RespWechatInterface {

    void onGetWechatData(WechatRespModel wechatRespModel);

    void onGetWechatUserInfo(WechatUserInfoModel wechatUserInfoModel);
}
