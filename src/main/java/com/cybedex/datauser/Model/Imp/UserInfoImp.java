package com.cybedex.datauser.Model.Imp;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.UserInfoData;

/**
 * Response envelope for the user info call. Data holds UserInfoData, and status and error fields
 * come from CybeDexResponseImp.
 */
public class UserInfoImp extends CybeDexResponseImp {

    private UserInfoData Data;

    public UserInfoData getData() {
        return Data;
    }

    public void setData(UserInfoData data) {
        Data = data;
    }

    @Override
    public String toString() {
        return "UserInfoImp{" +
                "Status=" + Status +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", Data=" + Data +
                '}';
    }
}
