package com.cybedex.data.order.Model.Imp;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.OrderDataModel;

public class OrderImp extends CybeDexResponseImp {
    private OrderDataModel Data;

    /**
     * Returns the stored object itself, and null until setData runs.
     */
    public OrderDataModel getData() {
        return Data;
    }

    public void setData(OrderDataModel data) {
        Data = data;
    }

    @Override
    public String toString() {
        // Prints Data through its own toString, and prints "null" when unset.
        return "OrderImp{" +
                "Data=" + Data +
                '}';
    }
}
