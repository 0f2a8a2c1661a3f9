package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

/**
 * Withdrawals in progress: what each is, when it was applied for and its amount.
 */
public class WithdrawListData extends CybeDexResponseImp {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String Title;
        private String Created;
        private String Money;

        public String getTitle() {
            return Title;
        }

        public String getCreated() {
            return Created;
        }

        public String getMoney() {
            return Money;
        }
    }
}
