/*
 * Every field is read-only apart from LastTime. Its setter lets the list lower the remaining
 * seconds on the same object each tick instead of replacing the row. The amounts are kept as
 * strings, so they are shown as given and never used in arithmetic. ViewState is the numeric state
 * that the two text fields travel with.
 */
package com.jy.controller_yghg.Model;

/**
 * An order in progress. LastTime is the seconds left to pay; the list counts it down.
 */
public class OrdersListModel {

    private long TaskOrderId;
    private String ZhiPassword;
    private String ServiceMoney;
    private String Money;
    private long LastTime;
    private int ViewState;
    private String ViewStateName;
    private String ViewDescription;

    public long getTaskOrderId() {
        return TaskOrderId;
    }

    public String getZhiPassword() {
        return ZhiPassword;
    }

    public String getServiceMoney() {
        return ServiceMoney;
    }

    public String getMoney() {
        return Money;
    }

    public long getLastTime() {
        return LastTime;
    }

    public void setLastTime(long lastTime) {
        this.LastTime = lastTime;
    }

    public int getViewState() {
        return ViewState;
    }

    public String getViewStateName() {
        return ViewStateName;
    }

    public String getViewDescription() {
        return ViewDescription;
    }
}
