/*
 * Describes one product in full for a single response: ZhibeiProductDetail wraps one DataBean,
 * which holds plain values, three lists and a nested DetailImagesBean for each detail picture.
 * Like the other beans, it only stores what its setters receive, checks nothing and keeps no rule
 * between fields. Many of its fields have the same names and types as fields in
 * ZhibeiOrderDetail.DataBean, such as RefundMoney, the refund counters, ShopName, OrderId and
 * ShopType. The two classes share no type, however, so any copying between them has to go field by
 * field.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.List;

public class ZhibeiProductDetail extends CybeDexResponseImp {

    /**
     * Null until setData is called, so code that reads getData must check for that before touching
     * any field.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * UnitPrice, DiscountPrice, MiddlePrice and RefundMoney are Strings and need parsing before
     * any arithmetic; compared as text, "10" sorts before "9".
     */
    public static class DataBean {

        private long ProductId;
        private String Title;
        private String UnitPrice;
        private String DiscountPrice;
        private String MiddlePrice;
        /**
         * BuyWayType and BuyWayTypeName are stored apart, as are OrderState and OrderStateName and
         * ProdcutStateByUser and its Name String, so setting a number never updates its text.
         */
        private int BuyWayType;
        private String BuyWayTypeName;
        private String BuyWayTaoWord;
        private String BuyWayProductId;
        private int ProdcutStateByUser;
        private String ProdcutStateByUserName;
        private int OrderState;
        private String OrderStateName;
        /**
         * LastSecond reads 0 until set, which cannot be told apart from a real 0.
         */
        private long LastSecond;
        private String ProductIcon;
        /**
         * HasRepertory reads false until set, the same as an explicit false.
         */
        private boolean HasRepertory;
        /**
         * The three lists are null until set and may also be empty, so a reader must handle both
         * cases before indexing: MainImages.get(0) throws in either case.
         */
        private List<String> BuyWayByKeyWord;
        private List<String> MainImages;
        private List<DetailImagesBean> DetailImages;
        private String ProductUrl;
        private String Notes;
        private String RefundMoney;
        /**
         * OrderBackLastSecond and the three RefundLastSecond fields are separate longs; nothing
         * ties one to another, and each reads 0 until set.
         */
        private long OrderBackLastSecond;
        private long RefundLastSecond;
        private long RefundLastSecond2;
        private long RefundLastSecond3;
        /**
         * This field is read and written through isRefundTimeStart and setRefundTimeStart, so
         * accessor-based tools see a property named refundTimeStart, not the field's own name.
         */
        private boolean IsRefundTimeStart;
        private String AbnormalInfo;
        private String ShopName;
        private long OrderId;
        private int ShopType;
        private String ShopTypeName;


        public boolean isRefundTimeStart() {
            return IsRefundTimeStart;
        }

        public void setRefundTimeStart(boolean refundTimeStart) {
            IsRefundTimeStart = refundTimeStart;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String notes) {
            Notes = notes;
        }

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

        public String getProductUrl(){
            return ProductUrl;
        }

        public void setProductUrl(String ProductUrl){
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

        public int getBuyWayType() {
            return BuyWayType;
        }

        public void setBuyWayType(int BuyWayType) {
            this.BuyWayType = BuyWayType;
        }

        public String getBuyWayTypeName() {
            return BuyWayTypeName;
        }

        public void setBuyWayTypeName(String BuyWayTypeName) {
            this.BuyWayTypeName = BuyWayTypeName;
        }

        public String getBuyWayTaoWord() {
            return BuyWayTaoWord;
        }

        public void setBuyWayTaoWord(String BuyWayTaoWord) {
            this.BuyWayTaoWord = BuyWayTaoWord;
        }

        public String getBuyWayProductId() {
            return BuyWayProductId;
        }

        public void setBuyWayProductId(String BuyWayProductId) {
            this.BuyWayProductId = BuyWayProductId;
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

        public long getLastSecond() {
            return LastSecond;
        }

        public void setLastSecond(long LastSecond) {
            this.LastSecond = LastSecond;
        }

        public String getProductIcon() {
            return ProductIcon;
        }

        public void setProductIcon(String ProductIcon) {
            this.ProductIcon = ProductIcon;
        }

        public String getRefundMoney(){
            return RefundMoney;
        }

        public void setRefundMoney(String RefundMoney){
            this.RefundMoney = RefundMoney;
        }

        public long getOrderBackLastSecond(){
            return OrderBackLastSecond;
        }

        public void setOrderBackLastSecond(long OrderBackLastSecond){
            this.OrderBackLastSecond = OrderBackLastSecond;
        }

        public long getRefundLastSecond(){
            return RefundLastSecond;
        }

        public void setRefundLastSecond(long RefundLastSecond){
            this.RefundLastSecond = RefundLastSecond;
        }

        public long getRefundLastSecond2(){
            return RefundLastSecond2;
        }

        public void setRefundLastSecond2(long RefundLastSecond2){
            this.RefundLastSecond2 = RefundLastSecond2;
        }

        public long getRefundLastSecond3(){
            return RefundLastSecond3;
        }

        public void setRefundLastSecond3(long RefundLastSecond3){
            this.RefundLastSecond3 = RefundLastSecond3;
        }

        public String getAbnormalInfo(){
            return AbnormalInfo;
        }

        public void setAbnormalInfo(String AbnormalInfo){
            this.AbnormalInfo = AbnormalInfo;
        }


        public String getShopName(){
            return ShopName;
        }

        public void setShopName(String ShopName){
            this.ShopName = ShopName;
        }

        public long getOrderId(){
            return OrderId;
        }

        public void setOrderId(long OrderId){
            this.OrderId = OrderId;
        }

        public int getShopType(){
            return ShopType;
        }

        public void setShopType(int ShopType){
            this.ShopType = ShopType;
        }

        public String getShopTypeName(){
            return ShopTypeName;
        }

        public void setShopTypeName(String ShopTypeName){
            this.ShopTypeName = ShopTypeName;
        }


        /**
         * From the is prefix, accessor-based tools name this property hasRepertory.
         */
        public boolean isHasRepertory() {
            return HasRepertory;
        }

        public void setHasRepertory(boolean HasRepertory) {
            this.HasRepertory = HasRepertory;
        }

        /**
         * Returns the stored list itself, so a caller that edits it changes this bean; the same
         * holds for getMainImages and getDetailImages.
         */
        public List<String> getBuyWayByKeyWord() {
            return BuyWayByKeyWord;
        }

        public void setBuyWayByKeyWord(List<String> BuyWayByKeyWord) {
            this.BuyWayByKeyWord = BuyWayByKeyWord;
        }

        public List<String> getMainImages() {
            return MainImages;
        }

        public void setMainImages(List<String> MainImages) {
            this.MainImages = MainImages;
        }

        public List<DetailImagesBean> getDetailImages() {
            return DetailImages;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show up here too.
         */
        public void setDetailImages(List<DetailImagesBean> DetailImages) {
            this.DetailImages = DetailImages;
        }

        /**
         * One detail image: a Url with Width and Height as ints, both reading 0 when never set.
         * Width / Height in int arithmetic truncates, so 750 / 1000 gives 0; cast to a floating
         * type first, and check for a zero Height before dividing.
         */
        public static class DetailImagesBean {

            private String Url;
            private int Width;
            private int Height;

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public int getWidth() {
                return Width;
            }

            public void setWidth(int Width) {
                this.Width = Width;
            }

            public int getHeight() {
                return Height;
            }

            public void setHeight(int Height) {
                this.Height = Height;
            }
        }
    }
}
