package com.jy.controller_yghg.RouteService;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jy.controller_yghg.Model.FinanceData;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;

import java.util.List;

public interface FinanceService extends IProvider {
    /**
     * Delivers one page of the bill list through the callback.
     */
    void getFinanceBill(String pageIndex,String pageSize, RouteServiceCB<List<FinanceData>> callBack);
}
