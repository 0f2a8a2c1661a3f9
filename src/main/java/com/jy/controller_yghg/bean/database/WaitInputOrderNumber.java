/*
 * Sugar ORM record that stores one task order id string in a column named TaskOrderId, using the
 * save and query methods it inherits.
 */
package com.jy.controller_yghg.bean.database;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

public class WaitInputOrderNumber extends SugarRecord {


    @Column(name = "TaskOrderId")
    private String TaskOrderId;

    /**
     * No-argument constructor that Sugar ORM needs to build instances when it loads rows.
     */
    public WaitInputOrderNumber(){

    }

    public WaitInputOrderNumber(String taskOrderId) {
        TaskOrderId = taskOrderId;
    }

    public String getTaskOrderId() {
        return TaskOrderId;
    }

    public void setTaskOrderId(String taskOrderId) {
        TaskOrderId = taskOrderId;
    }
}
