/*
 * Keeps the logged-in user's data in one shared-preferences file. The user object is serialized to
 * JSON with Gson, AES-encrypted and stored under one key, while the login sign string is stored
 * unencrypted under another. A user counts as logged in when a stored record exists and decrypts
 * to a non-null object. Saving a user binds its user id as the push account, and logging out
 * unbinds it before wiping the file.
 */
package com.jy.controller_yghg.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;
import com.jy.controller_yghg.Model.UserInfoData;
import com.jy.controller_yghg.Utils.AES;
import com.xiaomi.mipush.sdk.MiPushClient;

public class LoginInfoManager {

    private static final String USER_INFO = "XLSOSQOSDFXLSDF";
    private static final String AES_KEY = "YOUR_AES_KEY";
    private static final String FILE = "PsLSOMFspasdoDk";
    private static final String SIGN = "LDOQPDLSDFDFASD";

    /**
     * Single process-wide instance; the Context passed to the first instance() call is kept and
     * reused by every later call.
     */
    private static LoginInfoManager loginInfoManager;
    private Context context;

    private LoginInfoManager(Context context) {
        this.context = context;
    }

    public static synchronized LoginInfoManager instance(Context context) {
        if (loginInfoManager == null) {
            loginInfoManager = new LoginInfoManager(context);
        }
        return loginInfoManager;
    }

    /**
     * Wipes the whole file, removing both the encrypted user record and the login sign.
     */
    public void clear() {
        SharedPreferenceUtils.clear(context, FILE);
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    public void saveUserInfo(UserInfoData userInfo) {
        MiPushClient.setUserAccount(context, userInfo.getUserId() + "", "");
        String userInfoStr = userInfoStr(userInfo);
        SharedPreferenceUtils.put(context, FILE, USER_INFO, userInfoStr);
    }

    public void logout() {
        MiPushClient.unsetUserAccount(context, getUserInfo().getUserId() + "", "");
        clear();
    }

    public UserInfoData getUserInfo() {
        // A missing key yields the empty default, which returns null and so means not logged in.
        String userInfoStr = (String) SharedPreferenceUtils.get(context, FILE, USER_INFO, "");
        if (TextUtils.isEmpty(userInfoStr)) {
            return null;
        }
        userInfoStr = AES.decrypt(userInfoStr, AES_KEY);

        return new Gson().fromJson(userInfoStr, UserInfoData.class);
    }

    public void login(String sign) {
        SharedPreferenceUtils.put(context, FILE, SIGN, sign);
    }

    public String getLoginSign() {
        return (String) SharedPreferenceUtils.get(context, FILE, SIGN, "");
    }

    private String userInfoStr(UserInfoData userInfo) {
        Gson gson = new Gson();
        String userInfoStr = gson.toJson(userInfo);
        userInfoStr = AES.encrypt(userInfoStr, AES_KEY);
        return userInfoStr;
    }
}
