package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.io.Serializable;
import java.util.List;

public class ZhibeiOrder extends CybeDexResponseImp
{

    private List<DataBean> Data;

    public List<DataBean> getData()
    {
        return Data;
    }

    public void setData(List<DataBean> Data)
    {
        this.Data = Data;
    }

    public static class DataBean implements Serializable
    {

        private long ProductId;
        private String Title;
        private String ProductUrl;
        private String UnitPrice;
        private String DiscountPrice;
        private String RefundMoney;
        private String MainImageUrl;
        private long OrderBackLastSecond;
        private long RefundLastSecond;
        private long RefundLastSecond2;
        private long RefundLastSecond3;
        private long OrderId;

        public long getProductId()
        {
            return ProductId;
        }

        public void setProductId(long productId)
        {
            ProductId = productId;
        }

        public long getOrderId()
        {
            return OrderId;
        }

        public void setOrderId(long orderId)
        {
            OrderId = orderId;
        }

        public String getTitle()
        {
            return Title;
        }

        public void setTitle(String title)
        {
            Title = title;
        }

        public String getProductUrl()
        {
            return ProductUrl;
        }

        public void setProductUrl(String productUrl)
        {
            ProductUrl = productUrl;
        }

        public String getUnitPrice()
        {
            return UnitPrice;
        }

        public void setUnitPrice(String unitPrice)
        {
            UnitPrice = unitPrice;
        }

        public String getDiscountPrice()
        {
            return DiscountPrice;
        }

        public void setDiscountPrice(String discountPrice)
        {
            DiscountPrice = discountPrice;
        }

        public String getRefundMoney()
        {
            return RefundMoney;
        }

        public void setRefundMoney(String refundMoney)
        {
            RefundMoney = refundMoney;
        }

        public String getMainImageUrl()
        {
            return MainImageUrl;
        }

        public void setMainImageUrl(String mainImageUrl)
        {
            MainImageUrl = mainImageUrl;
        }

        public long getOrderBackLastSecond()
        {
            return OrderBackLastSecond;
        }

        public void setOrderBackLastSecond(long orderBackLastSecond)
        {
            OrderBackLastSecond = orderBackLastSecond;
        }

        public long getRefundLastSecond()
        {
            return RefundLastSecond;
        }

        public void setRefundLastSecond(long refundLastSecond)
        {
            RefundLastSecond = refundLastSecond;
        }

        public long getRefundLastSecond2()
        {
            return RefundLastSecond2;
        }

        public void setRefundLastSecond2(long refundLastSecond2)
        {
            RefundLastSecond2 = refundLastSecond2;
        }

        public long getRefundLastSecond3()
        {
            return RefundLastSecond3;
        }

        public void setRefundLastSecond3(long refundLastSecond3)
        {
            RefundLastSecond3 = refundLastSecond3;
        }

        public String getAbnormalInfo()
        {
            return AbnormalInfo;
        }

        public void setAbnormalInfo(String abnormalInfo)
        {
            AbnormalInfo = abnormalInfo;
        }

        public int getUserOrderState()
        {
            return UserOrderState;
        }

        public void setUserOrderState(int userOrderState)
        {
            UserOrderState = userOrderState;
        }

        private String AbnormalInfo;

        public String getUserOrderStateName()
        {
            return UserOrderStateName;
        }

        public void setUserOrderStateName(String userOrderStateName)
        {
            UserOrderStateName = userOrderStateName;
        }

        private String UserOrderStateName;
        private int UserOrderState;

        public String getShopName()
        {
            return ShopName;
        }

        public void setShopName(String shopName)
        {
            ShopName = shopName;
        }

        private String ShopName;

        public int getShopType()
        {
            return ShopType;
        }

        public void setShopType(int shopType)
        {
            ShopType = shopType;
        }

        public String getShopTypeName()
        {
            return ShopTypeName;
        }

        public void setShopTypeName(String shopTypeName)
        {
            ShopTypeName = shopTypeName;
        }

        private int ShopType;
        private String ShopTypeName;//店铺类型名称：天猫


    }
}
