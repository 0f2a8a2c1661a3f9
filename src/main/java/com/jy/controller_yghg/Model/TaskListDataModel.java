package com.jy.controller_yghg.Model;

import java.util.List;

/**
 * The task classes with the totals shown above them.
 */
public class TaskListDataModel {

    private List<TaskClassList> Tasks;
    private String TotalServiceMoney;
    private String TotalMoney;

    public List<TaskClassList> getTasks() {
        return Tasks;
    }

    public String getTotalServiceMoney() {
        return TotalServiceMoney;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }
}
