/*
 * String constants for the relative paths of the order endpoints: order lists by state, closing an
 * unpaid order, finding an order by its number, and checking or marking payment.
 */
package com.cybedex.data.order.Constans;

public class ApiPath {
    public static final String API_ORDER_ALL = "/task/order/list/v1001";//全部中订单
    public static final String API_ORDER_LIST = "/order/executing/list/v1000";//进行中订单
    public static final String API_ORDER_FINISH = "/order/finish/list/v1000";//已完成订单
    public static final String API_CANCEL_PAY = "/task/order/close/v1001";//未付款关闭订单

    public static final String API_INPUT_ORDER_NUMBER = "/find/pay/ordernumber/v1001";//输一个单号查询单
    public static final String API_ORDER_ISPAY = "/order/check/finish/v1000";//检查订单是否支付
    public static final String API_ORDER_SET_ISPAY = "/task/click/pay/v1000";//点击已付款
}
