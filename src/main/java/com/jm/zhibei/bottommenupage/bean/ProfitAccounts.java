/*
 * A response type whose Data payload is a list of payout records, each with an amount, contact
 * fields, a state code with its text, a time string and a running count. Its toString and its
 * records' toString together print the inherited status fields and every record. The list starts
 * null and is returned as is.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

public class ProfitAccounts extends CybeDexResponseImp {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Prints the Status, ErrorCode and ErrorMessage inherited from CybeDexResponseImp, followed by
     * Data. Data prints through List.toString, which calls DataBean.toString on each record, or
     * prints "null" when the list was never set.
     */
    @Override
    public String toString() {
        return "ProfitAccounts{" +
                "Status=" + Status +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", Data=" + Data +
                '}';
    }

    public static class DataBean {

        private double Money;//金额
        /**
         * Both Mobile and TaobaoUserName appear in full in DataBean.toString, so printing or
         * logging a record writes these values out.
         */
        private String Mobile;//手机号
        private String TaobaoUserName;//支付宝姓名
        /**
         * State and StateText are set separately, and nothing here keeps the text matching the
         * code.
         */
        private int State;//兑换状态
        private String StateText;// 状态文本
        /**
         * Kept as text and never parsed here; it may be null.
         */
        private String GetTime; // 领取时间
        /**
         * An int, so the count reads as 0 when never set.
         */
        private int AccumulatedIncomeNum;// 累计收益次数

        public int getAccumulatedIncomeNum() {
            return AccumulatedIncomeNum;
        }

        public void setAccumulatedIncomeNum(int accumulatedIncomeNum) {
            AccumulatedIncomeNum = accumulatedIncomeNum;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getTaobaoUserName() {
            return TaobaoUserName;
        }

        public void setTaobaoUserName(String TaobaoUserName) {
            this.TaobaoUserName = TaobaoUserName;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getStateText() {
            return StateText;
        }

        public void setStateText(String StateText) {
            this.StateText = StateText;
        }

        public String getGetTime() {
            return GetTime;
        }

        public void setGetTime(String GetTime) {
            this.GetTime = GetTime;
        }

        /**
         * Lists all seven fields; String fields that were never set print as 'null' inside the
         * quotes.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "Money=" + Money +
                    ", Mobile='" + Mobile + '\'' +
                    ", TaobaoUserName='" + TaobaoUserName + '\'' +
                    ", State=" + State +
                    ", StateText='" + StateText + '\'' +
                    ", GetTime='" + GetTime + '\'' +
                    ", AccumulatedIncomeNum=" + AccumulatedIncomeNum +
                    '}';
        }
    }
}
