package com.cybedex.data.order.Model.Imp;

import com.jy.controller_yghg.Model.FinshOrdersListModel;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

public class FinshOrderImp extends CybeDexResponseImp {
    private List<FinshOrdersListModel> Data;

    /**
     * Returns the stored list itself rather than a copy, and null until setData runs.
     */
    public List<FinshOrdersListModel> getData() {
        return Data;
    }

    public void setData(List<FinshOrdersListModel> data) {
        Data = data;
    }
}
