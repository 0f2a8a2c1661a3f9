/*
 * Bridges the routed OrderService interface to seven request helpers, one per order operation:
 * three paged lists, checking and setting the paid state, cancelling payment and submitting a pay
 * order number. init builds every helper with this object as its listener, so it must run before
 * any request method. Each request method stores the caller's callback in that operation's field,
 * then starts the helper call. The matching response method later forwards the result to the
 * stored callback. Success on the four state operations passes null, and every failure uses code 0
 * with the helper's message.
 */
package com.cybedex.data.order;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybedex.data.order.Api.IsPay.CheckIsPayHelper;
import com.cybedex.data.order.Api.IsPay.SetPayStateHelper;
import com.cybedex.data.order.Api.Order.CancelPayHelper;
import com.cybedex.data.order.Api.Order.InputOrderNumberHelper;
import com.cybedex.data.order.Api.Order.OrderHelper;
import com.cybedex.data.order.Api.Orders.AllOrderHelper;
import com.cybedex.data.order.Api.Orders.FinishOrderHelper;
import com.jy.controller_yghg.Model.AllOrdersListModel;
import com.jy.controller_yghg.Model.FinshOrdersListModel;
import com.jy.controller_yghg.Model.OrderDataModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.OrderService;

import java.util.List;

@Route(path = "/CybeDexMyOrderService/Instance")
public class MyOrderService
        implements OrderService,
                    OrderHelper.OnHelperCB,
                    FinishOrderHelper.OnHelperCB,
                    CheckIsPayHelper.OnHelperCB,
                    SetPayStateHelper.OnHelperCB,
                    CancelPayHelper.CancelCB,
                    InputOrderNumberHelper.CancelCB,
                    AllOrderHelper.OnHelperCB{

    private OrderHelper orderHelper;
    private FinishOrderHelper finshOrderHelper;
    private AllOrderHelper allOrderHelper;
    /**
     * There is one callback field per operation; a second call of the same operation overwrites
     * it, so a response still pending goes to the newer caller.
     */
    private RouteServiceCB< OrderDataModel> orderDataModelRouteServiceCB;
    private RouteServiceCB<List<FinshOrdersListModel>> finshOrderDataModelRouteServiceCB;
    private RouteServiceCB<List<AllOrdersListModel>> allOrderRouteServiceCB;
    private CheckIsPayHelper checkIsPayHelper;
    private SetPayStateHelper setPayStateHelper;
    private CancelPayHelper cancelPayHelper;
    private InputOrderNumberHelper inputOrderNumberHelper;
    /**
     * These four are raw types; their success value is always null here.
     */
    private RouteServiceCB ispayRouteServiceCB;
    private RouteServiceCB setPayRouteServiceCB;
    private RouteServiceCB cancelCB;
    private RouteServiceCB inputOrderNumberCB;


    @Override
    public void init(Context context) {

        // Every helper gets this object as its listener, so the response methods below are called
        // on this instance.
        orderHelper = new OrderHelper(context,this);
        finshOrderHelper = new FinishOrderHelper(context,this);
        allOrderHelper = new AllOrderHelper(context,this);
        checkIsPayHelper = new CheckIsPayHelper(context,this);
        setPayStateHelper = new SetPayStateHelper(context,this);
        cancelPayHelper = new CancelPayHelper(context,this);
        inputOrderNumberHelper = new InputOrderNumberHelper(context,this);

    }

    @Override
    public void orderList(String pageIndex, String pageSize, RouteServiceCB<OrderDataModel> routeServiceCB) {
        // The callback is stored before the request starts, so it is in place even if the helper
        // reports back at once; calling this before init throws a NullPointerException on the
        // helper.
        this.orderDataModelRouteServiceCB = routeServiceCB;
        orderHelper.getOrderList(pageIndex,pageSize);
    }

    @Override
    public void finshOrderList(String pageIndex, String pageSize, RouteServiceCB<List<FinshOrdersListModel>> routeServiceCB) {

        this.finshOrderDataModelRouteServiceCB = routeServiceCB;
        finshOrderHelper.getFinshOrderList(pageIndex,pageSize);

    }

    @Override
    public void allOrderList(String pageIndex, String pageSize, RouteServiceCB<List<AllOrdersListModel>> routeServiceCB) {

        this.allOrderRouteServiceCB = routeServiceCB;
        allOrderHelper.getAllOrderList( pageIndex, pageSize);

    }

    @Override
    public void checkIsPay(String TaskOrderId, RouteServiceCB routeServiceCB) {
        ispayRouteServiceCB = routeServiceCB;
        // TaskOrderId goes to the helper unchanged; the answer carries only a status and a
        // message.
        checkIsPayHelper.checkIsPay(TaskOrderId);
    }

    @Override
    public void setIsPay(String TaskOrderId, RouteServiceCB routeServiceCB) {
        setPayRouteServiceCB = routeServiceCB;
        setPayStateHelper.setPay(TaskOrderId);
    }

    @Override
    public void cancelPay(String TaskOrderId, RouteServiceCB routeServiceCB) {
        cancelCB = routeServiceCB;
        cancelPayHelper.cancelPay(TaskOrderId);
    }

    @Override
    public void inputOrderNumberPay(String TaskOrderId, String PayOrderNumber, RouteServiceCB routeServiceCB) {
        inputOrderNumberCB = routeServiceCB;
        // Both ids are passed in this order: the task order id first, the pay order number second.
        inputOrderNumberHelper.inputOderNumber(TaskOrderId,PayOrderNumber);
    }


    /**
     * Routes the paged order result: the whole OrderDataModel on success, otherwise code 0 with
     * the helper's message.
     */
    @Override
    public void onGetOrderListResponse(boolean status, OrderDataModel orderDataModelList, String errorMsg) {


        if(status){
            orderDataModelRouteServiceCB.onSuccess(orderDataModelList);
        }else{
            orderDataModelRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void onFinshOrderListResponse(boolean status, List<FinshOrdersListModel> finshOrdersListModels, String errorMsg) {

        if(status){
            finshOrderDataModelRouteServiceCB.onSuccess(finshOrdersListModels);
        }else{
            finshOrderDataModelRouteServiceCB.onFail(0,errorMsg);
        }


    }

    @Override
    public void onIsPayResponse(boolean status, String errorMsg) {
        if(status){
            // The check result has no payload, so success hands null to the caller.
            ispayRouteServiceCB.onSuccess(null);
        }else{
            ispayRouteServiceCB.onFail(0,errorMsg);
        }
    }

    @Override
    public void setIsPayResponse(boolean status, String errorMsg) {

        if(status){
            setPayRouteServiceCB.onSuccess(null);
        }else{
            setPayRouteServiceCB.onFail(0,errorMsg);
        }

    }

    @Override
    public void onInputOrderNumberResponse(boolean status, String errorMsg) {

        if(status){
            inputOrderNumberCB.onSuccess(null);
        }else{
            inputOrderNumberCB.onFail(0,errorMsg);
        }

    }

    @Override
    public void onCancelPayResponse(boolean status, String errorMsg) {

        if(status){
            cancelCB.onSuccess(null);
        }else{
            cancelCB.onFail(0,errorMsg);
        }


    }

    /**
     * Uses the same routing as the other list responses, sending results to the callback stored by
     * allOrderList.
     */
    @Override
    public void onAllOrderListResponse(boolean status, List<AllOrdersListModel> listModels, String errorMsg) {

        if(status){
            allOrderRouteServiceCB.onSuccess(listModels);
        }else{
            allOrderRouteServiceCB.onFail(0,errorMsg);
        }

    }
}
