/*
 * A response type that adds a single UserInfoData payload, held in the field Data, to
 * CybeDexResponseImp.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.UserInfoData;

public class LoginUserInfo extends CybeDexResponseImp {

    private UserInfoData Data;

    public UserInfoData getData() {
        return Data;
    }

    public void setData(UserInfoData Data) {
        this.Data = Data;
    }
}
