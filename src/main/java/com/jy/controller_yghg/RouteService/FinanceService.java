package com.jy.controller_yghg.RouteService;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jy.controller_yghg.Model.FinanceData;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;

import java.util.List;

public interface FinanceService extends IProvider {
    /**
     * Delivers the bill list for the given start and end time through the callback.
     */
    void getFinanceBill(String startTime,String endTime, RouteServiceCB<List<FinanceData>> callBack);
}
