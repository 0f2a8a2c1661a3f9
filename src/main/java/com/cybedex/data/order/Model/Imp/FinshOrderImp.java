/*
 * Response type for the finished-order list: it extends the shared response base and carries its
 * payload in Data as a list of FinshOrdersListModel.
 */
package com.cybedex.data.order.Model.Imp;

import com.jy.controller_yghg.Model.FinshOrdersListModel;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

public class FinshOrderImp extends CybeDexResponseImp {
    private List<FinshOrdersListModel> Data;

    public List<FinshOrdersListModel> getData() {
        return Data;
    }

    public void setData(List<FinshOrdersListModel> data) {
        Data = data;
    }
}
