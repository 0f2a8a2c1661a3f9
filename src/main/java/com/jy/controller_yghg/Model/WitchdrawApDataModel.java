/*
 * Holds the result of a withdrawal application as three strings: the apply id, the amount and the
 * service charge. It has plain getters and setters, and a toString that quotes each value, so a
 * null field prints as 'null'. Amounts stay as text, so callers must parse them before doing
 * arithmetic.
 */
package com.jy.controller_yghg.Model;

public class WitchdrawApDataModel {

    private String WithdrawApplyId;
    private String Money;
    private String ServiceMoney;

    public String getWithdrawApplyId() {
        return WithdrawApplyId;
    }

    public void setWithdrawApplyId(String WithdrawApplyId) {
        this.WithdrawApplyId = WithdrawApplyId;
    }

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
        return "WitchdrawApDataModel{" +
                "WithdrawApplyId='" + WithdrawApplyId + '\'' +
                ", Money='" + Money + '\'' +
                ", ServiceMoney='" + ServiceMoney + '\'' +
                '}';
    }
}
