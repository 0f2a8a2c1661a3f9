package com.jm.zhibei.bottommenupage.bean;

import com.google.gson.annotations.SerializedName;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.io.Serializable;
import java.util.List;

public class UserTaskProductOrder extends CybeDexResponseImp {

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
        private long OrderId;
        private long ProductId;
        private long UserId;
        private String Title;
        private double Money;
        private double ServiceMoney;
        private String ShopName;
        private String OrderNumber;
        private long EditNum;
        private int State;
        private String StartTime;
        private String EndTime;
        @SerializedName("ErrorMessage")
        private String ErrorMessageX;
        private long WriteLastTime;
        private long WaitSuccessLastTime;
        private String Created;
        private List<String> ImageUrls;

        private String AppraisalDescription;
        private boolean AppraisalExistTask;

        private String BangzhipayTitle;
        private boolean IsTaobaoShop;

        private int TaobaoCheckState;
        private boolean IsStop;

        public boolean isUserPlusPreOrder()
        {
            return IsUserPlusPreOrder;
        }

        public void setUserPlusPreOrder(boolean userPlusPreOrder)
        {
            IsUserPlusPreOrder = userPlusPreOrder;
        }

        private boolean IsUserPlusPreOrder;

        public boolean isShowTaobaoCheckButton()
        {
            return IsShowTaobaoCheckButton;
        }

        public void setShowTaobaoCheckButton(boolean showTaobaoCheckButton)
        {
            IsShowTaobaoCheckButton = showTaobaoCheckButton;
        }

        private boolean IsShowTaobaoCheckButton;

        public int getTaobaoCheckState()
        {
            return TaobaoCheckState;
        }

        public boolean isStop()
        {
            return IsStop;
        }

        public void setStop(boolean stop)
        {
            IsStop = stop;
        }

        public void setTaobaoCheckState(int taobaoCheckState)
        {
            TaobaoCheckState = taobaoCheckState;
        }

        public boolean isTaobaoShop()
        {
            return IsTaobaoShop;
        }

        public void setTaobaoShop(boolean taobaoShop)
        {
            IsTaobaoShop = taobaoShop;
        }

        public boolean isAppraisalExistTask()
        {
            return AppraisalExistTask;
        }

        public void setAppraisalExistTask(boolean appraisalExistTask)
        {
            AppraisalExistTask = appraisalExistTask;
        }

        public String getAppraisalDescription()
        {
            return AppraisalDescription;
        }

        public void setAppraisalDescription(String appraisalDescription)
        {
            AppraisalDescription = appraisalDescription;
        }

        private boolean IsChangeOrderNumber;

        public boolean isChangeOrderNumber()
        {
            return IsChangeOrderNumber;
        }

        public void setChangeOrderNumber(boolean changeOrderNumber)
        {
            IsChangeOrderNumber = changeOrderNumber;
        }

        public boolean isOrderShowTaobaoCheckButton()
        {
            return IsShowTaobaoCheckButton;
        }

        public void setOrderShowTaobaoCheckButton(boolean orderShowTaobaoCheckButton)
        {
            IsShowTaobaoCheckButton = orderShowTaobaoCheckButton;
        }

        private long LastTaobaoCheckOrderTime;

        public long getLastTaobaoCheckOrderTime()
        {
            return LastTaobaoCheckOrderTime;
        }

        public void setLastTaobaoCheckOrderTime(long lastTaobaoCheckOrderTime)
        {
            LastTaobaoCheckOrderTime = lastTaobaoCheckOrderTime;
        }

        public String getBangzhipayTitle()
        {
            return BangzhipayTitle;
        }

        public void setBangzhipayTitle(String bangzhipayTitle)
        {
            BangzhipayTitle = bangzhipayTitle;
        }

        public long getOrderId()
        {
            return OrderId;
        }

        public void setOrderId(long OrderId)
        {
            this.OrderId = OrderId;
        }

        public long getProductId()
        {
            return ProductId;
        }

        public void setProductId(long ProductId)
        {
            this.ProductId = ProductId;
        }

        public long getUserId()
        {
            return UserId;
        }

        public void setUserId(long UserId)
        {
            this.UserId = UserId;
        }

        public String getTitle()
        {
            return Title;
        }

        public void setTitle(String Title)
        {
            this.Title = Title;
        }

        public double getMoney()
        {
            return Money;
        }

        public void setMoney(double Money)
        {
            this.Money = Money;
        }

        public double getServiceMoney()
        {
            return ServiceMoney;
        }

        public void setServiceMoney(double ServiceMoney)
        {
            this.ServiceMoney = ServiceMoney;
        }

        public String getShopName()
        {
            return ShopName;
        }

        public void setShopName(String ShopName)
        {
            this.ShopName = ShopName;
        }

        public String getOrderNumber()
        {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber)
        {
            this.OrderNumber = OrderNumber;
        }

        public long getEditNum()
        {
            return EditNum;
        }

        public void setEditNum(long EditNum)
        {
            this.EditNum = EditNum;
        }

        public int getState()
        {
            return State;
        }

        public void setState(int State)
        {
            this.State = State;
        }

        public String getStartTime()
        {
            return StartTime;
        }

        public void setStartTime(String StartTime)
        {
            this.StartTime = StartTime;
        }

        public String getEndTime()
        {
            return EndTime;
        }

        public void setEndTime(String EndTime)
        {
            this.EndTime = EndTime;
        }

        public String getErrorMessageX()
        {
            return ErrorMessageX;
        }

        public void setErrorMessageX(String ErrorMessageX)
        {
            this.ErrorMessageX = ErrorMessageX;
        }

        public long getWriteLastTime()
        {
            return WriteLastTime;
        }

        public void setWriteLastTime(long WriteLastTime)
        {
            this.WriteLastTime = WriteLastTime;
        }

        public long getWaitSuccessLastTime()
        {
            return WaitSuccessLastTime;
        }

        public void setWaitSuccessLastTime(long WaitSuccessLastTime)
        {
            this.WaitSuccessLastTime = WaitSuccessLastTime;
        }

        public String getCreated()
        {
            return Created;
        }

        public void setCreated(String Created)
        {
            this.Created = Created;
        }

        public List<String> getImageUrls()
        {
            return ImageUrls;
        }

        public void setImageUrls(List<String> ImageUrls)
        {
            this.ImageUrls = ImageUrls;
        }
    }
}
