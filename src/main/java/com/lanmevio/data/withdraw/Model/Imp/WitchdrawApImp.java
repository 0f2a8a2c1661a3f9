package com.lanmevio.data.withdraw.Model.Imp;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.WitchdrawApDataModel;

/**
 * Response type whose payload is a WitchdrawApDataModel, held in Data on top of the
 * CybeDexResponseImp base.
 */
public class WitchdrawApImp extends CybeDexResponseImp {

    private WitchdrawApDataModel Data;

    public WitchdrawApDataModel getData() {
        return Data;
    }

    public void setData(WitchdrawApDataModel data) {
        Data = data;
    }

    /**
     * Prints only Data; fields inherited from the base are left out.
     */
    @Override
    public String toString() {
        return "WitchdrawApImp{" +
                "Data=" + Data +
                '}';
    }
}
