package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

/**
 * The addresses from which the user's city can be looked up.
 */
public class AddressUrlConfig extends CybeDexResponseImp {

    private List<String> Data;

    public List<String> getData() {
        return Data;
    }
}
