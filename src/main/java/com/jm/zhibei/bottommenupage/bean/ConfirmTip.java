/*
 * Response whose Data is a single tip string rather than an object.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

public class ConfirmTip extends CybeDexResponseImp {

    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
