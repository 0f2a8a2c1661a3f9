/*
 * Exposes the finance helper as a routed FinanceService. init must run first to create the helper.
 * getFinanceBill then stores the caller's callback and starts the request, and onGetResponse
 * forwards the helper's result to that callback.
 */
package com.cybedex.data.finance;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybedex.data.finance.Api.FinanceBill.FinanceHelper;
import com.jy.controller_yghg.Model.FinanceData;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.FinanceService;

import java.util.List;

@Route(path = "/CybeDexFinanceBillService/Instance")
public class FinanceBillService implements FinanceService, FinanceHelper.OnHelperCB{

    private FinanceHelper financeHelper;
    /**
     * Only the latest caller's callback is kept, and each new call also cancels the helper's
     * previous request.
     */
    private RouteServiceCB<List<FinanceData>> routeServiceCB;



    @Override
    public void init(Context context) {
        financeHelper = new FinanceHelper(context,this);
    }


    @Override
    public void getFinanceBill(String pageIndex, String pageSize, RouteServiceCB<List<FinanceData>> routeServiceCB) {
        this.routeServiceCB = routeServiceCB;
        financeHelper.getFinanceList(pageIndex, pageSize);
    }

    @Override
    public void onGetResponse(boolean status, List<FinanceData> listFinance, String errorMsg) {

        if(status){
            routeServiceCB.onSuccess(listFinance);
        }else{
            // Failures always carry code 0, whether the server or the network failed.
            routeServiceCB.onFail(0,errorMsg);
        }

    }
}
