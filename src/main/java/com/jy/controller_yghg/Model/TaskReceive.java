/*
 * Adds the grabbed task, as Data, to the CybeDexResponseImp answer it extends.
 */
package com.jy.controller_yghg.Model;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * Answer to grabbing a task.
 */
public class TaskReceive extends CybeDexResponseImp {

    private TaskReceiveModel Data;

    public TaskReceiveModel getData() {
        return Data;
    }
}
