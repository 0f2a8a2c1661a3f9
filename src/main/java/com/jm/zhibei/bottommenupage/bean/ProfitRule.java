package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * The profit rule: income per purchase and the least amount that can be withdrawn.
 */
public class ProfitRule extends CybeDexResponseImp {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String IncomeMoney;
        private String WithdrawMinMoney;

        public String getIncomeMoney() {
            return IncomeMoney;
        }

        public String getWithdrawMinMoney() {
            return WithdrawMinMoney;
        }
    }
}
