package com.cybedex.data.finance.Model.Imp;

import com.jy.controller_yghg.Model.FinanceData;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

/**
 * Answer of the bill list: Data holds the bills in List.
 */
public class FinanceImp extends CybeDexResponseImp {

    private FinanceListData Data;

    public FinanceListData getData() {
        return Data;
    }

    public static class FinanceListData {
        private List<FinanceData> List;

        public List<FinanceData> getList() {
            return List;
        }
    }
}
