package com.lanmevio.data.withdraw.Model.Imp;

import com.jy.controller_yghg.Model.AcctListModel;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * Response type whose payload is an AcctListModel, held in Data on top of the CybeDexResponseImp
 * base.
 */
public class AcctListDataImp extends CybeDexResponseImp{

    private AcctListModel Data;

    public AcctListModel getData() {
        return Data;
    }

    public void setData(AcctListModel data) {
        Data = data;
    }

    /**
     * Prints only Data; fields inherited from the base are left out.
     */
    @Override
    public String toString() {
        return "AcctListDataImp{" +
                "Data=" + Data +
                '}';
    }
}
