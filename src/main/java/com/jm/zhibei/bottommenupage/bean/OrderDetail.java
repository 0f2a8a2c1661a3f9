/*
 * A response type that carries one order record as its Data payload, on top of CybeDexResponseImp.
 * The nested DataBean is a flat set of private fields with accessors: ids, money amounts as
 * double, integer state codes, flags, time values split between strings and longs, and two image
 * lists. Apart from the shop-name and order-number getters, every accessor reads or writes its
 * field as is. Callers must therefore handle null strings and lists, and zero numbers, themselves.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetail extends CybeDexResponseImp{

    /**
     * Starts null and is returned as is, so a response without a payload gives null from getData.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Implements Serializable so an instance can be written with Java serialization. That works
     * only if every list it holds is itself serializable; AppraisalImages is declared as
     * ArrayList, but ImageUrls is declared only as List. No equals or hashCode is defined, so two
     * beans are equal only when they are the same object.
     */
    public static class DataBean implements Serializable{

        /**
         * Ids are long, so values above the int limit of 2147483647 fit.
         */
        private long OrderId;// 订单ID
        private long ProductId;// 产品ID
        private long UserId;//会员ID
        private String Title;
        /**
         * Amounts here and in the other double fields are binary floating point: 0.1 + 0.2 gives
         * 0.30000000000000004. Round or format them before showing or comparing.
         */
        private double Money; //任务佣金
        private double ServiceMoney;//需要支付的押金
        private String ShopName;//店铺名称
        private String OrderNumber;//商品订单号
        /**
         * EditNum and the integer code fields (State, AppealState, TaobaoCheckState, ShopType,
         * AppraisalType, AppraisalState) carry no meaning defined in this class. An unset one
         * reads as 0, the same as a real code of 0.
         */
        private int EditNum;// 编辑次数
        private int State;
        private boolean IsOrderPassword;// 有无订单密码
        /**
         * StartTime, EndTime and Created are kept as text and never parsed here. Any ordering or
         * arithmetic on them must parse them first, and each may be null.
         */
        private String StartTime;//任务开始时间
        private String EndTime;//  任务截止时间
        private String OrderErrorDescription;// 订单出错说明
        private boolean IsHide; //是否已隐藏
        private boolean IsStop; //任务是否已终止
        /**
         * These long time values and the other long time fields (AppraisalLastCheckTime,
         * LastTaobaoCheckOrderTime) read as 0 when never set, which cannot be told apart from a
         * real 0.
         */
        private long WriteLastTime;//    hour 写评论最后时间
        private long WaitSuccessLastTime; //  hour  确认成功时间（如果任务还没变为成功状态）
        private String Created;// 订单创建时间
        private List<String> ImageUrls;//  任务图片
        private String BangzhipayTitle;  //是否点赞、加关注、加购物车的说明（空为不显示）
        /**
         * Boolean flags here default to false when never set, so false may mean either "not set"
         * or a real false.
         */
        private boolean AppealShowButton;
        private int AppealState;//申诉状态

        /**
         * AppraisalLastCheckTime is a long, unlike the string times above; the class converts
         * between none of the time formats.
         */
        private long AppraisalLastCheckTime;
        private String AppraisalDescription;

        private boolean IsChangeOrderNumber;

        private long LastTaobaoCheckOrderTime;
        private boolean IsShowTaobaoCheckButton;
        private String TaobaoOrderCheckErrorDescription;
        private boolean OrderError;
        private int TaobaoCheckState;
        private String TaobaoOrderImageUrl;
        private boolean IsTaobaoShop;
        private int ShopType;
        private double OrderMoney;
        private double OrderServiceMoney;
        private double AppraisalServiceMoney;
        private String AppraisalUploadImageUrl;
        private String AppraisalAuditErrorDescription;
        private boolean AppraisalExistGetTask;
        private int AppraisalType;
        private String AppraisalText;
        /**
         * Declared as ArrayList rather than List, so its setter accepts only that class.
         */
        private ArrayList<String> AppraisalImages;
        private int AppraisalState;
        private boolean AppraisalUploadImageButton;

        public boolean isAppealShowButton() {
            return AppealShowButton;
        }

        public void setAppealShowButton(boolean appealShowButton) {
            AppealShowButton = appealShowButton;
        }

        public int getAppealState() {
            return AppealState;
        }

        public void setAppealState(int appealState) {
            AppealState = appealState;
        }

        public long getAppraisalLastCheckTime() {
            return AppraisalLastCheckTime;
        }

        public void setAppraisalLastCheckTime(long appraisalLastCheckTime) {
            AppraisalLastCheckTime = appraisalLastCheckTime;
        }

        public int getShopType() {
            return ShopType;
        }

        public void setShopType(int shopType) {
            ShopType = shopType;
        }

        public double getOrderMoney() {
            return OrderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            OrderMoney = orderMoney;
        }

        public double getOrderServiceMoney() {
            return OrderServiceMoney;
        }

        public void setOrderServiceMoney(double orderServiceMoney) {
            OrderServiceMoney = orderServiceMoney;
        }

        public double getAppraisalServiceMoney() {
            return AppraisalServiceMoney;
        }

        public void setAppraisalServiceMoney(double appraisalServiceMoney) {
            AppraisalServiceMoney = appraisalServiceMoney;
        }

        public String getAppraisalUploadImageUrl() {
            return AppraisalUploadImageUrl;
        }

        public void setAppraisalUploadImageUrl(String appraisalUploadImageUrl) {
            AppraisalUploadImageUrl = appraisalUploadImageUrl;
        }

        public String getAppraisalAuditErrorDescription() {
            return AppraisalAuditErrorDescription;
        }

        public void setAppraisalAuditErrorDescription(String appraisalAuditErrorDescription) {
            AppraisalAuditErrorDescription = appraisalAuditErrorDescription;
        }

        public boolean isAppraisalExistGetTask() {
            return AppraisalExistGetTask;
        }

        public void setAppraisalExistGetTask(boolean appraisalExistGetTask) {
            AppraisalExistGetTask = appraisalExistGetTask;
        }

        public int getAppraisalType() {
            return AppraisalType;
        }

        public void setAppraisalType(int appraisalType) {
            AppraisalType = appraisalType;
        }

        public String getAppraisalText() {
            return AppraisalText;
        }

        public void setAppraisalText(String appraisalText) {
            AppraisalText = appraisalText;
        }

        /**
         * Returns the held list itself, not a copy, so adding to or removing from the result
         * changes this bean.
         */
        public ArrayList<String> getAppraisalImages() {
            return AppraisalImages;
        }

        public void setAppraisalImages(ArrayList<String> appraisalImages) {
            AppraisalImages = appraisalImages;
        }

        public int getAppraisalState() {
            return AppraisalState;
        }

        public void setAppraisalState(int appraisalState) {
            AppraisalState = appraisalState;
        }

        public boolean isAppraisalUploadImageButton() {
            return AppraisalUploadImageButton;
        }

        public void setAppraisalUploadImageButton(boolean appraisalUploadImageButton) {
            AppraisalUploadImageButton = appraisalUploadImageButton;
        }

        public String getAppraisalDescription() {
            return AppraisalDescription;
        }

        public void setAppraisalDescription(String appraisalDescription) {
            AppraisalDescription = appraisalDescription;
        }

        /**
         * Named getIsChangeOrderNumber rather than isChangeOrderNumber, so bean-introspection
         * tools see a property named isChangeOrderNumber. Reflection-based mappers that match
         * field names still see IsChangeOrderNumber.
         */
        public boolean getIsChangeOrderNumber() {
            return IsChangeOrderNumber;
        }

        public void setIsChangeOrderNumber(boolean isChangeOrderNumber) {
            IsChangeOrderNumber = isChangeOrderNumber;
        }

        public long getLastTaobaoCheckOrderTime() {
            return LastTaobaoCheckOrderTime;
        }

        public void setLastTaobaoCheckOrderTime(long lastTaobaoCheckOrderTime) {
            LastTaobaoCheckOrderTime = lastTaobaoCheckOrderTime;
        }

        /**
         * The accessor names drop the Is prefix that the field IsShowTaobaoCheckButton has.
         * Getter, setter and field therefore carry three different spellings of one flag.
         */
        public boolean isShowTaobaoCheckButton() {
            return IsShowTaobaoCheckButton;
        }

        public void setShowTaobaoCheckButton(boolean showTaobaoCheckButton) {
            IsShowTaobaoCheckButton = showTaobaoCheckButton;
        }

        public String getTaobaoOrderCheckErrorDescription() {
            return TaobaoOrderCheckErrorDescription;
        }

        public void setTaobaoOrderCheckErrorDescription(String taobaoOrderCheckErrorDescription) {
            TaobaoOrderCheckErrorDescription = taobaoOrderCheckErrorDescription;
        }

        public boolean isOrderError() {
            return OrderError;
        }

        public void setOrderError(boolean orderError) {
            OrderError = orderError;
        }

        public int getTaobaoCheckState() {
            return TaobaoCheckState;
        }

        public void setTaobaoCheckState(int taobaoCheckState) {
            TaobaoCheckState = taobaoCheckState;
        }

        public String getTaobaoOrderImageUrl() {
            return TaobaoOrderImageUrl;
        }

        public void setTaobaoOrderImageUrl(String taobaoOrderImageUrl) {
            TaobaoOrderImageUrl = taobaoOrderImageUrl;
        }

        /**
         * As with the Taobao check button, the accessors read and write IsTaobaoShop under the
         * shorter name taobaoShop.
         */
        public boolean isTaobaoShop() {
            return IsTaobaoShop;
        }

        public void setTaobaoShop(boolean taobaoShop) {
            IsTaobaoShop = taobaoShop;
        }

        public String getBangzhipayTitle() {
            return BangzhipayTitle;
        }

        public void setBangzhipayTitle(String bangzhipayTitle) {
            BangzhipayTitle = bangzhipayTitle;
        }

        public long getOrderId() {
            return OrderId;
        }

        public void setOrderId(long OrderId) {
            this.OrderId = OrderId;
        }

        public long getProductId() {
            return ProductId;
        }

        public void setProductId(long ProductId) {
            this.ProductId = ProductId;
        }

        public long getUserId() {
            return UserId;
        }

        public void setUserId(long UserId) {
            this.UserId = UserId;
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

        public double getServiceMoney() {
            return ServiceMoney;
        }

        public void setServiceMoney(double ServiceMoney) {
            this.ServiceMoney = ServiceMoney;
        }

        public String getShopName() {
            // An empty or missing name is shown as the placeholder "未填写"; for example "" gives
            // "未填写" and "abc" gives "abc". The stored field stays as received.
            return this.ShopName == null || this.ShopName.isEmpty() ? "未填写" : this.ShopName; // 未填写
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getOrderNumber() {
            // Same rule as getShopName: an empty or missing order number reads back as "未填写",
            // and the field itself is unchanged.
            return this.OrderNumber == null || this.OrderNumber.isEmpty() ? "未填写" :this.OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public int getEditNum() {
            return EditNum;
        }

        public void setEditNum(int EditNum) {
            this.EditNum = EditNum;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        /**
         * The double Is in isIsOrderPassword, isIsHide and isIsStop follows from the field names.
         * Under bean rules their property names come out as isOrderPassword, isHide and isStop.
         */
        public boolean isIsOrderPassword() {
            return IsOrderPassword;
        }

        public void setIsOrderPassword(boolean IsOrderPassword) {
            this.IsOrderPassword = IsOrderPassword;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getOrderErrorDescription() {
            return OrderErrorDescription;
        }

        public void setOrderErrorDescription(String orderErrorDescription) {
            OrderErrorDescription = orderErrorDescription;
        }

        public boolean isIsHide() {
            return IsHide;
        }

        public void setIsHide(boolean IsHide) {
            this.IsHide = IsHide;
        }

        public boolean isIsStop() {
            return IsStop;
        }

        public void setIsStop(boolean IsStop) {
            this.IsStop = IsStop;
        }

        public long getWriteLastTime() {
            return WriteLastTime;
        }

        public void setWriteLastTime(long WriteLastTime) {
            this.WriteLastTime = WriteLastTime;
        }

        public long getWaitSuccessLastTime() {
            return WaitSuccessLastTime;
        }

        public void setWaitSuccessLastTime(long WaitSuccessLastTime) {
            this.WaitSuccessLastTime = WaitSuccessLastTime;
        }

        /**
         * Returned unchanged and possibly null; unlike getShopName, no placeholder is substituted
         * here.
         */
        public String getCreated() {
            return Created;
        }

        public void setCreated(String Created) {
            this.Created = Created;
        }

        /**
         * May return null, and returns the held list itself, so changes made through it show up in
         * the bean.
         */
        public List<String> getImageUrls() {
            return ImageUrls;
        }

        public void setImageUrls(List<String> ImageUrls) {
            this.ImageUrls = ImageUrls;
        }


    }
}
