/*
 * Holds one order from the history. Its amounts are strings, LastTime can be set from code, and
 * view fields give its state code, state name, description and handling time.
 */
package com.jy.controller_yghg.Model;

/**
 * An order of the order history, with its state and when it was handled.
 */
public class AllOrdersListModel {

    private String ServiceMoney;
    private String Money;
    /**
     * LastTime is the only field with a setter, so it is the one value code can change after the
     * order is received.
     */
    private long LastTime;
    private int ViewState;
    private String ViewDescription;
    private String ViewHandleTime;
    private String ViewStateName;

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

    public String getViewDescription() {
        return ViewDescription;
    }

    public String getViewHandleTime() {
        return ViewHandleTime;
    }

    public String getViewStateName() {
        return ViewStateName;
    }
}
