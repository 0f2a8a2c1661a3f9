/*
 * Response listing task products, each with an id, title, price, service fee and next assignment
 * time from the server. Each row also has two flags that the client sets to choose how the row is
 * shown.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

/**
 * Task products (代购) on offer, or the ones coming next. ShowType and PreHeat are set by the
 * client for the list's rows.
 */
public class TaskProductList extends CybeDexResponseImp {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private long ProductId;
        private String BangzhipayTitle;
        /**
         * Money and ServiceMoney are doubles, while NextAssignTime stays a string as received.
         */
        private double Money;
        private double ServiceMoney;
        private String NextAssignTime;
        /**
         * Only ShowType and PreHeat have setters, since they are set per row on the client after
         * the list arrives rather than read from the answer.
         */
        private boolean ShowType;
        private boolean PreHeat;

        public long getProductId() {
            return ProductId;
        }

        public String getBangzhipayTitle() {
            return BangzhipayTitle;
        }

        public double getMoney() {
            return Money;
        }

        public double getServiceMoney() {
            return ServiceMoney;
        }

        public String getNextAssignTime() {
            return NextAssignTime;
        }

        public boolean isShowType() {
            return ShowType;
        }

        public void setShowType(boolean showType) {
            ShowType = showType;
        }

        public boolean isPreHeat() {
            return PreHeat;
        }

        public void setPreHeat(boolean preHeat) {
            PreHeat = preHeat;
        }
    }
}
