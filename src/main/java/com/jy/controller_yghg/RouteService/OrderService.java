/*
 * Order operations exposed as an ARouter provider. Each method returns nothing and reports back
 * through a RouteServiceCB, so results arrive asynchronously. Page numbers and sizes are passed as
 * strings. The pay-state calls (check, set, cancel, and entering an order number) take an order id
 * and use untyped callbacks.
 */
package com.jy.controller_yghg.RouteService;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jy.controller_yghg.Model.AllOrdersListModel;
import com.jy.controller_yghg.Model.FinshOrdersListModel;
import com.jy.controller_yghg.Model.OrderDataModel;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;

import java.util.List;

public interface OrderService extends IProvider {
    void orderList(String pageNum,String pageSize, RouteServiceCB<OrderDataModel> callBack);

    void checkIsPay(String orderId, RouteServiceCB callBack);

    void setIsPay(String orderId, RouteServiceCB callBack);

    void cancelPay(String orderId, RouteServiceCB callBack);

    void inputOrderNumberPay(String orderId, String orderNumber, RouteServiceCB callBack);

    /**
     * Both list calls are paged like orderList.
     */
    void finshOrderList(String pageIndex, String pageSize, RouteServiceCB<List<FinshOrdersListModel>> callBack);

    void allOrderList(String pageIndex, String pageSize, RouteServiceCB<List<AllOrdersListModel>> callBack);
}
