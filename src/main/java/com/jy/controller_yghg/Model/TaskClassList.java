package com.jy.controller_yghg.Model;

/**
 * One task class of 抢单: its commission, price range and the count of tasks left.
 */
public class TaskClassList {

    private String TaskClassId;
    private String ServiceMoney;
    private String MinPrice;
    private String MaxPrice;
    private String TaskCount;

    public String getTaskClassId() {
        return TaskClassId;
    }

    public String getServiceMoney() {
        return ServiceMoney;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public String getTaskCount() {
        return TaskCount;
    }
}
