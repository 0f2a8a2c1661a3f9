/*
 * Response wrapper that adds a WitchdrawApDataModel payload, read through getData, to the fields
 * it inherits from CybeDexResponseImp.
 */
package com.lanmevio.data.withdraw.Model.Imp;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.WitchdrawApDataModel;

public class WitchdrawApImp extends CybeDexResponseImp {

    private WitchdrawApDataModel Data;

    public WitchdrawApDataModel getData() {
        return Data;
    }

    public void setData(WitchdrawApDataModel data) {
        Data = data;
    }

    @Override
    public String toString() {
        // Prints only the payload, not the inherited response fields.
        return "WitchdrawApImp{" +
                "Data=" + Data +
                '}';
    }
}
