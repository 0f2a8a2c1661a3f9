/*
 * A finished order's finish time and its two amounts, all kept as strings as received, with
 * getters only.
 */
package com.jy.controller_yghg.Model;

/**
 * A completed order.
 */
public class FinshOrdersListModel {

    private String FinishTime;
    private String ServiceMoney;
    private String Money;

    public String getFinishTime() {
        return FinishTime;
    }

    public String getServiceMoney() {
        return ServiceMoney;
    }

    public String getMoney() {
        return Money;
    }
}
