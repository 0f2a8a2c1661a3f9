/*
 * Response type whose Data payload is a single OrderDataModel rather than a list, on top of the
 * shared response base.
 */
package com.cybedex.data.order.Model.Imp;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.OrderDataModel;

public class OrderImp extends CybeDexResponseImp {
    private OrderDataModel Data;

    public OrderDataModel getData() {
        return Data;
    }

    public void setData(OrderDataModel data) {
        Data = data;
    }

    /**
     * Prints only Data, because super is not called and so the inherited fields are left out.
     */
    @Override
    public String toString() {
        return "OrderImp{" +
                "Data=" + Data +
                '}';
    }
}
