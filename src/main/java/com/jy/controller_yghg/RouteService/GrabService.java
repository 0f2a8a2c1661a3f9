/*
 * ARouter task provider. One call fetches the task class list and the other receives a task by its
 * class id; both answer through RouteServiceCB.
 */
package com.jy.controller_yghg.RouteService;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jy.controller_yghg.Model.TaskListDataModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;

public interface GrabService extends IProvider {
    void getTaskClassList(RouteServiceCB<TaskListDataModel> callBack);

    /**
     * The callback is raw, so its success value is untyped.
     */
    void getTaskReceive(String taskClassId, RouteServiceCB callBack);
}
