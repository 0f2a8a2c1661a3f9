package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

/**
 * The hot search tags shown before a search.
 */
public class ZhibeiProductSearch extends CybeDexResponseImp {

    private List<String> Data;

    public List<String> getData() {
        return Data;
    }
}
