/*
 * A response type whose Data payload is a list of money records. Each record holds an integer id,
 * a title, an amount and its creation time as text.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

public class OrderList extends CybeDexResponseImp {


    /**
     * Starts null, and getData returns it without substituting an empty list.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * An int, unlike the long ids in other records, so this id is limited to 2147483647.
         */
        private int FinanceMoneyId;
        private String Title;
        /**
         * A double, so sums of amounts can show rounding error, such as 0.1 + 0.2 giving
         * 0.30000000000000004.
         */
        private double Money;
        private String Created;

        public int getFinanceMoneyId() {
            return FinanceMoneyId;
        }

        public void setFinanceMoneyId(int FinanceMoneyId) {
            this.FinanceMoneyId = FinanceMoneyId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public String getCreated() {
            return Created;
        }

        public void setCreated(String Created) {
            this.Created = Created;
        }
    }
}
