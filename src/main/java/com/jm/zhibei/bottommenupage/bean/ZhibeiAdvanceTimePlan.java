package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.ArrayList;

/**
 * The time slots of the products still to come, one tab each.
 */
public class ZhibeiAdvanceTimePlan extends CybeDexResponseImp {

    private ArrayList<String> Data;

    public ArrayList<String> getData() {
        return Data;
    }
}
