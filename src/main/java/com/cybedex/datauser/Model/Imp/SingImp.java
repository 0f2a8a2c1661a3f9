package com.cybedex.datauser.Model.Imp;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.SignModel;

/**
 * Response envelope whose Data holds a SignModel. Status and error fields are inherited from
 * CybeDexResponseImp.
 */
public class SingImp extends CybeDexResponseImp {
    private SignModel Data;

    public SignModel getData() {
        return Data;
    }

    public void setData(SignModel data) {
        Data = data;
    }

    @Override
    public String toString() {
        return "SingImp{" +
                "Status=" + Status +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", Data=" + Data +
                '}';
    }
}
