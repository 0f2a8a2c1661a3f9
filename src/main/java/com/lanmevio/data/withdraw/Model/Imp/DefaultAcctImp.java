package com.lanmevio.data.withdraw.Model.Imp;

import com.jy.controller_yghg.Model.DefaultAcctData;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * Response type whose payload is a DefaultAcctData, held in Data on top of the CybeDexResponseImp
 * base.
 */
public class DefaultAcctImp extends CybeDexResponseImp{

    private DefaultAcctData Data;

    public DefaultAcctData getData() {
        return Data;
    }

    public void setData(DefaultAcctData data) {
        Data = data;
    }

    /**
     * Prints only Data; fields inherited from the base are left out.
     */
    @Override
    public String toString() {
        return "DefaultAcctImp{" +
                "Data=" + Data +
                '}';
    }
}
