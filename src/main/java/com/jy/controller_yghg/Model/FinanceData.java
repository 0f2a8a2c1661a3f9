package com.jy.controller_yghg.Model;

/**
 * One bill: money in (positive) or out, and its kind (FromType 0 to 3).
 */
public class FinanceData {

    private String Title;
    private String Created;
    private double Money;
    private int FromType;

    public String getTitle() {
        return Title;
    }

    public String getCreated() {
        return Created;
    }

    public double getMoney() {
        return Money;
    }

    public int getFromType() {
        return FromType;
    }
}
