/*
 * Holds one order's details as a plain mutable bean: a response type from CybeDexResponseImp plus
 * a nested DataBean that only stores values and checks nothing. Each setter writes its field
 * straight through and each getter returns it unchanged, so the fields keep no rule between them.
 * Calls can come in any order, and the last write to a field wins. A field that is never set keeps
 * its Java default: 0 for long and int, false for boolean and null for each String.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * Response wrapper for a single order. It keeps whatever CybeDexResponseImp carries and adds one
 * Data payload. Data stays null until setData is called, so callers must check it before reading
 * any field.
 */
public class ZhibeiOrderDetail extends CybeDexResponseImp {

    /**
     * The field name starts with a capital letter, so anything that fills or reads this bean by
     * field name has to match that spelling exactly.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    /**
     * Replaces the whole payload in one step; passing null puts the wrapper back into the no-data
     * state that readers of getData must handle.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * A flat record of one order in which every member is a private field with a matching getter
     * and setter, and no setter checks or changes what it receives.
     */
    public static class DataBean {

        private long ProductId;
        private long OrderId;
        private String Title;
        private String ProductUrl;
        /**
         * UnitPrice, DiscountPrice and RefundMoney are text, not numbers, so they must be parsed
         * before any arithmetic; compared as Strings, "10" sorts before "9".
         */
        private String UnitPrice;
        private String DiscountPrice;
        private String RefundMoney;
        private String MainImageUrl;
        /**
         * These four counters are separate longs and nothing links one to another; a counter that
         * is never set reads as 0, which cannot be told apart from a real 0.
         */
        private long OrderBackLastSecond;
        private long RefundLastSecond;
        private long RefundLastSecond2;
        private long RefundLastSecond3;
        /**
         * A never-set IsRefundTimeStart reads false, the same as an explicit false.
         */
        private boolean IsRefundTimeStart;
        private String AbnormalInfo;
        /**
         * UserOrderState and UserOrderStateName are stored apart, and nothing here keeps the text
         * in step with the number, so setting one leaves the other as it was.
         */
        private int UserOrderState;
        private String UserOrderStateName;
        private String OrderNumber;
        private String ShopName;
        private String Description;
        private String OrderImage;
        private int ShopType;
        private String ShopTypeName;

        public long getProductId() {
            return ProductId;
        }

        public void setProductId(long ProductId) {
            this.ProductId = ProductId;
        }

        public long getOrderId() {
            return OrderId;
        }

        public void setOrderId(long OrderId) {
            this.OrderId = OrderId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getProductUrl() {
            return ProductUrl;
        }

        public void setProductUrl(String ProductUrl) {
            this.ProductUrl = ProductUrl;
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

        public String getRefundMoney() {
            return RefundMoney;
        }

        public void setRefundMoney(String RefundMoney) {
            this.RefundMoney = RefundMoney;
        }

        public String getMainImageUrl() {
            return MainImageUrl;
        }

        public void setMainImageUrl(String MainImageUrl) {
            this.MainImageUrl = MainImageUrl;
        }

        public long getOrderBackLastSecond() {
            return OrderBackLastSecond;
        }

        public void setOrderBackLastSecond(long OrderBackLastSecond) {
            this.OrderBackLastSecond = OrderBackLastSecond;
        }

        public long getRefundLastSecond() {
            return RefundLastSecond;
        }

        public void setRefundLastSecond(long RefundLastSecond) {
            this.RefundLastSecond = RefundLastSecond;
        }

        public long getRefundLastSecond2() {
            return RefundLastSecond2;
        }

        public void setRefundLastSecond2(long RefundLastSecond2) {
            this.RefundLastSecond2 = RefundLastSecond2;
        }

        public long getRefundLastSecond3() {
            return RefundLastSecond3;
        }

        public void setRefundLastSecond3(long RefundLastSecond3) {
            this.RefundLastSecond3 = RefundLastSecond3;
        }

        public String getAbnormalInfo() {
            return AbnormalInfo;
        }

        public void setAbnormalInfo(String AbnormalInfo) {
            this.AbnormalInfo = AbnormalInfo;
        }

        public int getUserOrderState() {
            return UserOrderState;
        }

        public void setUserOrderState(int UserOrderState) {
            this.UserOrderState = UserOrderState;
        }

        public String getUserOrderStateName() {
            return UserOrderStateName;
        }

        public void setUserOrderStateName(String UserOrderStateName) {
            this.UserOrderStateName = UserOrderStateName;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getOrderImage() {
            return OrderImage;
        }

        public void setOrderImage(String OrderImage) {
            this.OrderImage = OrderImage;
        }

        public int getShopType() {
            return ShopType;
        }

        public void setShopType(int ShopType) {
            this.ShopType = ShopType;
        }

        public String getShopTypeName() {
            return ShopTypeName;
        }

        public void setShopTypeName(String ShopTypeName) {
            this.ShopTypeName = ShopTypeName;
        }

        /**
         * Because this accessor is named isIsRefundTimeStart, tools that derive property names
         * from accessors see isRefundTimeStart here, while ZhibeiProductDetail exposes the same
         * field as refundTimeStart.
         */
        public boolean isIsRefundTimeStart() {
            return IsRefundTimeStart;
        }

        public void setIsRefundTimeStart(boolean IsRefundTimeStart) {
            this.IsRefundTimeStart = IsRefundTimeStart;
        }
    }
}
