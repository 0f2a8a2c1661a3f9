/*
 * Carries a list of products in one response: ZhibeiProduct extends CybeDexResponseImp and holds
 * an ArrayList of DataBean entries, each a plain record of one product's values. Nothing here
 * fills, sorts or checks the list, so its order and contents are whatever the setter was given.
 * Before setData is called, the list is null rather than empty.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.ArrayList;

public class ZhibeiProduct extends CybeDexResponseImp {

    private ArrayList<DataBean> Data;

    /**
     * Returns this same ArrayList, not a copy, so adding or removing through it changes the
     * response object itself.
     */
    public ArrayList<DataBean> getData() {
        return Data;
    }

    public void setData(ArrayList<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * The prices are Strings and need parsing before any arithmetic. LastTime is a long but
     * OnlineTime is a String, so these two time-named fields need different handling, and a
     * LastTime that was never set reads 0.
     */
    public static class DataBean {

        private long ProductId;
        private String Title;
        private String UnitPrice;
        private String DiscountPrice;
        private String MiddlePrice;
        private String OnlineTime;
        private long LastTime;
        private String ImageUrl;
        private int ProdcutStateByUser;
        private String ProdcutStateByUserName;
        /**
         * State, OrderState and ProdcutStateByUser are three separate ints, and none is derived
         * from another; each reads 0 until set, and each Name String is stored apart from its int.
         */
        private int State;
        private int OrderState;
        private String OrderStateName;

        public long getProductId() {
            return ProductId;
        }

        public void setProductId(long ProductId) {
            this.ProductId = ProductId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(String UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public String getDiscountPrice() {
            return DiscountPrice;
        }

        public void setDiscountPrice(String DiscountPrice) {
            this.DiscountPrice = DiscountPrice;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getMiddlePrice() {
            return MiddlePrice;
        }

        public void setMiddlePrice(String MiddlePrice) {
            this.MiddlePrice = MiddlePrice;
        }

        public int getProdcutStateByUser() {
            return ProdcutStateByUser;
        }

        public void setProdcutStateByUser(int ProdcutStateByUser) {
            this.ProdcutStateByUser = ProdcutStateByUser;
        }

        public String getProdcutStateByUserName() {
            return ProdcutStateByUserName;
        }

        public void setProdcutStateByUserName(String ProdcutStateByUserName) {
            this.ProdcutStateByUserName = ProdcutStateByUserName;
        }

        public int getOrderState() {
            return OrderState;
        }

        public void setOrderState(int OrderState) {
            this.OrderState = OrderState;
        }

        public String getOrderStateName() {
            return OrderStateName;
        }

        public void setOrderStateName(String OrderStateName) {
            this.OrderStateName = OrderStateName;
        }

        public String getOnlineTime() {
            return OnlineTime;
        }

        public void setOnlineTime(String OnlineTime) {
            this.OnlineTime = OnlineTime;
        }

        public long getLastTime() {
            return LastTime;
        }

        public void setLastTime(long LastTime) {
            this.LastTime = LastTime;
        }

        public int getState() {
            return State;
        }

        /**
         * Assigns through the bare field name because the field is capitalized and the parameter
         * is not, so the names do not clash and no this qualifier is needed.
         */
        public void setState(int state) {
            State = state;
        }
    }
}
