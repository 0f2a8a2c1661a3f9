/*
 * Response type for the full order list: it extends the shared response base and carries its
 * payload in Data as a list of AllOrdersListModel.
 */
package com.cybedex.data.order.Model.Imp;

import com.jy.controller_yghg.Model.AllOrdersListModel;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

public class AllOrderImp extends CybeDexResponseImp {
    private List<AllOrdersListModel> Data;

    public List<AllOrdersListModel> getData() {
        return Data;
    }

    public void setData(List<AllOrdersListModel> data) {
        Data = data;
    }
}
