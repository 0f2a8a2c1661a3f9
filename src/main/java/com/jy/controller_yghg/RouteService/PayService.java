package com.jy.controller_yghg.RouteService;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;

/**
 * Provider whose one call delivers a pay code string for the given order id through the callback.
 */
public interface PayService extends IProvider {
    void getAliPayCode(String orderId, RouteServiceCB<String> callBack);
}
