/*
 * Wraps the list of in-progress orders; getOrders returns the list itself.
 */
package com.jy.controller_yghg.Model;

import java.util.List;

/**
 * The orders in progress.
 */
public class OrderDataModel {

    private List<OrdersListModel> Orders;

    public List<OrdersListModel> getOrders() {
        return Orders;
    }
}
