package com.jy.controller_yghg.Model;

/**
 * A grabbed task: its order and the 吱口令 to pay it with.
 */
public class TaskReceiveModel {

    private long TaskOrderId;
    private String ZhiPassword;

    public long getTaskOrderId() {
        return TaskOrderId;
    }

    public String getZhiPassword() {
        return ZhiPassword;
    }
}
