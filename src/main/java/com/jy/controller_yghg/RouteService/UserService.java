package com.jy.controller_yghg.RouteService;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jy.controller_yghg.Model.SignModel;
import com.jy.controller_yghg.Model.UserInfoData;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;

/**
 * Account provider covering SMS code requests, registration, password reset and change, login,
 * logout and the current user's info. Every call except isLogined is asynchronous and answers
 * through a RouteServiceCB. Only login and getCurrentUserInfo type their results; the other
 * callbacks are raw.
 */
public interface UserService extends IProvider {
    void getSmsCode(String phone, RouteServiceCB callBack);

    void register(String phone, String pwd, String smsCode, RouteServiceCB callBack);

    void getResetPswMSMCode(String phone, RouteServiceCB callBack);

    void checkMSMCode(String phone, String smsCode, RouteServiceCB callBack);

    /**
     * Sets the phone's new password, confirmed by the SMS code.
     */
    void setNewPsw(String phone, String smsCode, String newPsw, RouteServiceCB callBack);

    void getCurrentUserInfo(RouteServiceCB<UserInfoData> callBack);

    void checkOldPsw(String Pwd, RouteServiceCB callBack);

    void saveModifyNewPsw(String newPsw, RouteServiceCB callBack);

    void login(String loginKey, String password, RouteServiceCB<SignModel> callBack);

    void logout(RouteServiceCB callBack);

    void regist(String mobile,  String smsCode, RouteServiceCB callBack);

    /**
     * Returns directly instead of going through a callback.
     */
    boolean isLogined();
}
