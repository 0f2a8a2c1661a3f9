/*
 * Response wrapper that adds an AcctListModel payload, read through getData, to the fields it
 * inherits from CybeDexResponseImp.
 */
package com.lanmevio.data.withdraw.Model.Imp;

import com.jy.controller_yghg.Model.AcctListModel;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

public class AcctListDataImp extends CybeDexResponseImp{

    private AcctListModel Data;

    public AcctListModel getData() {
        return Data;
    }

    public void setData(AcctListModel data) {
        Data = data;
    }

    @Override
    public String toString() {
        // Prints only the payload, not the inherited response fields.
        return "AcctListDataImp{" +
                "Data=" + Data +
                '}';
    }
}
