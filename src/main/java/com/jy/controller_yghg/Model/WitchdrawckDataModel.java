/*
 * Carries what withdrawCheck delivers: the amount and the service charge, both as strings. It has
 * plain accessors and a toString that quotes both values, so a null field prints as 'null'.
 */
package com.jy.controller_yghg.Model;

public class WitchdrawckDataModel {

    private String Money;
    private String ServiceMoney;

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getServiceMoney() {
        return ServiceMoney;
    }

    public void setServiceMoney(String ServiceMoney) {
        this.ServiceMoney = ServiceMoney;
    }

    @Override
    public String toString() {
        return "WitchdrawckDataModel{" +
                "Money='" + Money + '\'' +
                ", ServiceMoney='" + ServiceMoney + '\'' +
                '}';
    }
}
