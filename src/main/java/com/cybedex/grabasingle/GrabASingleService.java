/*
 * Exposes task list and task receive calls as a routed service, registered with ARouter under the
 * path in its annotation. init must run first, since it creates both helpers with this object as
 * their callback. Each request method stores the caller's callback and starts the helper. The
 * helper's response is then forwarded to that stored callback, with failures reported as code 0
 * and the error text.
 */
package com.cybedex.grabasingle;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybedex.grabasingle.Api.TaskList.TaskListHelper;
import com.cybedex.grabasingle.Api.TaskReceive.TaskReceiveHelper;
import com.jy.controller_yghg.Model.TaskListDataModel;
import com.jy.controller_yghg.Model.TaskReceiveModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.GrabService;

@Route(path = "/CybeDexGrabASingleService/Instance")
public class GrabASingleService implements GrabService , TaskListHelper.OnHelperCB , TaskReceiveHelper.OnHelperCB {
    private TaskListHelper taskListHelper;
    private TaskReceiveHelper taskReceiveHelper;
    private RouteServiceCB routeServiceCB;
    private RouteServiceCB<TaskListDataModel> taskListRouteServiceCB;

    @Override
    public void init(Context context) {
        taskListHelper = new TaskListHelper(context,this);
        taskReceiveHelper = new TaskReceiveHelper(context,this);
    }

    @Override
    public void getTaskReceive(String taskClassId, RouteServiceCB cb) {
        // Only the latest callback is kept; a second call before the first replies replaces it, so
        // any reply arriving afterwards goes to the newer callback.
        this.routeServiceCB=cb;
        taskReceiveHelper.getTaskReceive(taskClassId);
    }

    @Override
    public void getTaskClassList(RouteServiceCB<TaskListDataModel> cb) {
        this.taskListRouteServiceCB=cb;
        taskListHelper.getTaskClassList();
    }

    @Override
    public void onGetTaskListResponse(boolean isSuccess, TaskListDataModel taskListDataModel, String errorMsg) {
        if(isSuccess){
            taskListRouteServiceCB.onSuccess(taskListDataModel);
        }else{
            taskListRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void onGetTaskReceiveResponse(boolean isSuccess, TaskReceiveModel taskReceiveModel, String errorMsg) {
        if(isSuccess){
            routeServiceCB.onSuccess(taskReceiveModel);
        }else{
            routeServiceCB.onFail(0,errorMsg);
        }
    }

}
