/*
 * Response wrapper that adds a WitchdrawckDataModel payload, read through getData, to the fields
 * it inherits from CybeDexResponseImp.
 */
package com.lanmevio.data.withdraw.Model.Imp;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.WitchdrawckDataModel;

public class WitchdrawckImp extends CybeDexResponseImp{

    private WitchdrawckDataModel Data;

    public WitchdrawckDataModel getData() {
        return Data;
    }

    public void setData(WitchdrawckDataModel data) {
        Data = data;
    }

    @Override
    public String toString() {
        // Prints only the payload, not the inherited response fields.
        return "WitchdrawckImp{" +
                "Data=" + Data +
                '}';
    }
}
