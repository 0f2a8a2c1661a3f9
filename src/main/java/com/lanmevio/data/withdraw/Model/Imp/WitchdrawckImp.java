package com.lanmevio.data.withdraw.Model.Imp;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.WitchdrawckDataModel;

/**
 * Response type whose payload is a WitchdrawckDataModel, held in Data on top of the
 * CybeDexResponseImp base.
 */
public class WitchdrawckImp extends CybeDexResponseImp{

    private WitchdrawckDataModel Data;

    public WitchdrawckDataModel getData() {
        return Data;
    }

    public void setData(WitchdrawckDataModel data) {
        Data = data;
    }

    /**
     * Prints only Data; fields inherited from the base are left out.
     */
    @Override
    public String toString() {
        return "WitchdrawckImp{" +
                "Data=" + Data +
                '}';
    }
}
