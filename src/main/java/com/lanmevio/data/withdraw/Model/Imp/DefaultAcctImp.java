/*
 * Response wrapper that adds a DefaultAcctData payload, read through getData, to the fields it
 * inherits from CybeDexResponseImp.
 */
package com.lanmevio.data.withdraw.Model.Imp;

import com.jy.controller_yghg.Model.DefaultAcctData;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

public class DefaultAcctImp extends CybeDexResponseImp{

    private DefaultAcctData Data;

    public DefaultAcctData getData() {
        return Data;
    }

    public void setData(DefaultAcctData data) {
        Data = data;
    }

    @Override
    public String toString() {
        // Prints only the payload, not the inherited response fields.
        return "DefaultAcctImp{" +
                "Data=" + Data +
                '}';
    }
}
