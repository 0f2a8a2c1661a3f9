/*
 * Fetches the list of task classes and reports it to an OnHelperCB. getTaskClassList cancels any
 * held request, then posts signed parameters to a path resolved by generateUrl. The shared
 * callback passes TaskListDataModel on success or an error text on failure. Unlike UserInfoHelper
 * it sends no Authorization header, and it fills its parameters with completionSignParmas rather
 * than a language variant.
 */
package com.cybedex.grabasingle.Api.TaskList;

import android.content.Context;

import com.cybedex.grabasingle.Model.Imp.TaskListImp;
import com.jy.controller_yghg.Model.TaskListDataModel;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ResponseUtils;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.jy.controller_yghg.net.NetRequest;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.util.HashMap;
import java.util.Map;

public class TaskListHelper {

    private Context mContext;
    private NetRequest netRequest;
    private OnHelperCB onHelperCB;

    public TaskListHelper(Context mContext, OnHelperCB onHelperCB){
        this.mContext = mContext;
        this.onHelperCB = onHelperCB;
    }

    /**
     * 获取任务类列表
     */
    public void getTaskClassList(){
        // Cancels and drops any earlier request so only one is held at a time.
        stopNetRequest();
        HashMap<String,Object> params = new HashMap<>();
        // The bare path is turned into a request URL by generateUrl rather than taken from an
        // ApiPath constant.
        netRequest  = NetRequestUtils.post().url(RequestUtils.generateUrl("/task/class/list/v1000"))
                .tag(mContext)
                .params(RequestUtils.completionSignParmas(params))
                .bulid();
        netRequest.execute(reqestListenner);
    }

    private JsonCallback<TaskListImp> reqestListenner = new JsonCallback<TaskListImp>() {
        @Override
        public void onLogicSuccess(TaskListImp orderImp) {
            // A response rejected by handleCybeDexResponse is reported with null data and its own
            // error message.
            if(ResponseUtils.handleCybeDexResponse(orderImp)){
                onHelperCB.onGetTaskListResponse(true,orderImp.getData(),null);
            }else{
                onHelperCB.onGetTaskListResponse(false,null,orderImp.getErrorMessage());
            }
        }

        @Override
        public void onError(int code, ErrorMsg errorMsg) {
            // The error code is dropped; listeners see only the error text.
            onHelperCB.onGetTaskListResponse(false,null,errorMsg.getErrorInfo());
        }
    };

    /**
     * 停止获取列表数据
     */
    public void stopNetRequest(){
        // Clearing the field keeps a second stop call from cancelling the same request again.
        if(netRequest!=null){
            netRequest.cancel();
            netRequest=null;
        }
    }


    public interface OnHelperCB{
        void onGetTaskListResponse(boolean isSuccess,TaskListDataModel taskListDataModel,String errorMsg);
    }
}
