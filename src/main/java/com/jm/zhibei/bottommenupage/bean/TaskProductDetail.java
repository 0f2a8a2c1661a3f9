package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

import java.util.ArrayList;
import java.util.List;

public class TaskProductDetail extends CybeDexResponseImp
{
    private DataBean Data;

    public DataBean getData()
    {
        return Data;
    }

    public void setData(DataBean Data)
    {
        this.Data = Data;
    }

    public static class DataBean
    {
        private long OrderId;
        private int OrderState;
        private long ProductId;
        private String Title;
        private String ProductUrl;
        private double Money;
        private double ServiceMoney;
        private int OrderType;
        private boolean IsApply;
        private String WriteShopName;
        private String WriteOrderNumber;
        private int EditNum;
        private boolean IsExecuting;
        private String Created;
        private List<String> ImageUrls = new ArrayList<>();
        //TASK 领取任务相关
        private String TaskShopName;
        private String TaskPlatformName = "";
        private String[] TaskSearchKeyword;
        private String TaoPassword = "";
        private long NextAssignLastTime;
        private String Description;

        private long WriteLastTime;
        private long WaitSuccessLastTime;
        private String OrderGetTime;
        private String OrderWriteStartTime;
        private String OrderWriteEndTime;

        private String ShikeName;
        private String ShikeMobile;
        private String ShikeAddress;
        private int ShopType;

        private String TaskImageUrl;
        private String NextAssignTime;//下次任务分配时间字符串

        private String BangzhipayTitle;

        private boolean OrderShowTaobaoCheckButton;//是否显示查单子
        private long OrderLastTaobaoCheckOrderTime;//上次查单时间
        private boolean IsTaobaoShop;//是否操作淘宝店铺
        private int OrderTaobaoCheckState;//查单的状态

        private int AppraisalState;//好评师状态
        private long AppraisalLastCheckTime;//好评师最后检测时间
        private boolean IsShowTask;//是否可发布好评任务

        private boolean AppraisalExistGetTask;
        private String SpecificationNote;//说明
        private String ImportantNote;//操作形态要求
        private String OtherNote;//推单详情

        public String getSpecificationNote()
        {
            return SpecificationNote;
        }

        public void setSpecificationNote(String specificationNote)
        {
            SpecificationNote = specificationNote;
        }

        public String getImportantNote()
        {
            return ImportantNote;
        }

        public void setImportantNote(String importantNote)
        {
            ImportantNote = importantNote;
        }

        public String getOtherNote()
        {
            return OtherNote;
        }

        public void setOtherNote(String otherNote)
        {
            OtherNote = otherNote;
        }

        public boolean isAppraisalExistGetTask()
        {
            return AppraisalExistGetTask;
        }

        public void setAppraisalExistGetTask(boolean appraisalExistGetTask)
        {
            AppraisalExistGetTask = appraisalExistGetTask;
        }

        public boolean isShowTask()
        {
            return IsShowTask;
        }

        public void setShowTask(boolean showTask)
        {
            IsShowTask = showTask;
        }

        public int getAppraisalState()
        {
            return AppraisalState;
        }

        public void setAppraisalState(int appraisalState)
        {
            AppraisalState = appraisalState;
        }

        public long getAppraisalLastCheckTime()
        {
            return AppraisalLastCheckTime;
        }

        public void setAppraisalLastCheckTime(long appraisalLastCheckTime)
        {
            AppraisalLastCheckTime = appraisalLastCheckTime;
        }

        public int getShopType()
        {
            return ShopType;
        }

        public void setShopType(int shopType)
        {
            ShopType = shopType;
        }

        public int getOrderTaobaoCheckState()
        {
            return OrderTaobaoCheckState;
        }

        public void setOrderTaobaoCheckState(int orderTaobaoCheckState)
        {
            OrderTaobaoCheckState = orderTaobaoCheckState;
        }

        public boolean isTaobaoShop()
        {
            return IsTaobaoShop;
        }

        public void setTaobaoShop(boolean taobaoShop)
        {
            IsTaobaoShop = taobaoShop;
        }

        public long getOrderLastTaobaoCheckOrderTime()
        {
            return OrderLastTaobaoCheckOrderTime;
        }

        public void setOrderLastTaobaoCheckOrderTime(long orderLastTaobaoCheckOrderTime)
        {
            OrderLastTaobaoCheckOrderTime = orderLastTaobaoCheckOrderTime;
        }

        public boolean isOrderShowTaobaoCheckButton()
        {
            return OrderShowTaobaoCheckButton;
        }

        public void setOrderShowTaobaoCheckButton(boolean orderShowTaobaoCheckButton)
        {
            OrderShowTaobaoCheckButton = orderShowTaobaoCheckButton;
        }

        public String getBangzhipayTitle()
        {
            return BangzhipayTitle;
        }

        public void setBangzhipayTitle(String bangzhipayTitle)
        {
            BangzhipayTitle = bangzhipayTitle;
        }

        public String getShikeName()
        {
            return ShikeName;
        }

        public void setShikeName(String shikeName)
        {
            ShikeName = shikeName;
        }

        public String getShikeMobile()
        {
            return ShikeMobile;
        }

        public void setShikeMobile(String shikeMobile)
        {
            ShikeMobile = shikeMobile;
        }

        public String getShikeAddress()
        {
            return ShikeAddress;
        }

        public void setShikeAddress(String shikeAddress)
        {
            ShikeAddress = shikeAddress;
        }

        public String getNextAssignTime()
        {
            return NextAssignTime;
        }

        public void setNextAssignTime(String nextAssignTime)
        {
            NextAssignTime = nextAssignTime;
        }

        public String getTaskShopName()
        {
            return TaskShopName;
        }

        public void setTaskShopName(String taskShopName)
        {
            TaskShopName = taskShopName;
        }

        public String getTaskPlatformName()
        {
            return TaskPlatformName == null || TaskPlatformName.isEmpty() ? "手机淘宝" : TaskPlatformName;
        }

        public void setTaskPlatformName(String taskPlatformName)
        {
            TaskPlatformName = taskPlatformName;
        }

        public String[] getTaskSearchKeyword()
        {
            return TaskSearchKeyword;
        }

        public void setTaskSearchKeyword(String[] taskSearchKeyword)
        {
            TaskSearchKeyword = taskSearchKeyword;
        }

        public String getTaoPassword()
        {
            return TaoPassword;
        }

        public void setTaoPassword(String taoPassword)
        {
            TaoPassword = taoPassword;
        }

        public long getNextAssignLastTime()
        {
            return NextAssignLastTime;
        }

        public void setNextAssignLastTime(long nextAssignLastTime)
        {
            NextAssignLastTime = nextAssignLastTime;
        }

        public String getDescription()
        {
            return Description;
        }

        public void setDescription(String description)
        {
            Description = description;
        }

        public long getWriteLastTime()
        {
            return WriteLastTime;
        }

        public void setWriteLastTime(long writeLastTime)
        {
            WriteLastTime = writeLastTime;
        }

        public long getWaitSuccessLastTime()
        {
            return WaitSuccessLastTime;
        }

        public void setWaitSuccessLastTime(long waitSuccessLastTime)
        {
            WaitSuccessLastTime = waitSuccessLastTime;
        }

        public String getOrderGetTime()
        {
            return OrderGetTime;
        }

        public void setOrderGetTime(String orderGetTime)
        {
            OrderGetTime = orderGetTime;
        }

        public String getOrderWriteStartTime()
        {
            return OrderWriteStartTime;
        }

        public void setOrderWriteStartTime(String orderWriteStartTime)
        {
            OrderWriteStartTime = orderWriteStartTime;
        }

        public String getOrderWriteEndTime()
        {
            return OrderWriteEndTime;
        }

        public void setOrderWriteEndTime(String orderWriteEndTime)
        {
            OrderWriteEndTime = orderWriteEndTime;
        }

        public long getOrderId()
        {
            return OrderId;
        }

        public void setOrderId(long orderId)
        {
            OrderId = orderId;
        }

        public int getOrderState()
        {
            return OrderState;
        }

        public void setOrderState(int orderState)
        {
            OrderState = orderState;
        }

        public long getProductId()
        {
            return ProductId;
        }

        public void setProductId(long ProductId)
        {
            this.ProductId = ProductId;
        }

        public String getTitle()
        {
            return Title;
        }

        public void setTitle(String Title)
        {
            this.Title = Title;
        }

        public String getProductUrl()
        {
            return ProductUrl;
        }

        public void setProductUrl(String ProductUrl)
        {
            this.ProductUrl = ProductUrl;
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

        public int getOrderType()
        {
            return OrderType;
        }

        public void setOrderType(int OrderType)
        {
            this.OrderType = OrderType;
        }

        public boolean isIsApply()
        {
            return IsApply;
        }

        public void setIsApply(boolean IsApply)
        {
            this.IsApply = IsApply;
        }

        public String getWriteShopName()
        {
            return WriteShopName;
        }

        public void setWriteShopName(String WriteShopName)
        {
            this.WriteShopName = WriteShopName;
        }

        public String getWriteOrderNumber()
        {
            return WriteOrderNumber;
        }

        public void setWriteOrderNumber(String WriteOrderNumber)
        {
            this.WriteOrderNumber = WriteOrderNumber;
        }

        public int getEditNum()
        {
            return EditNum;
        }

        public void setEditNum(int EditNum)
        {
            this.EditNum = EditNum;
        }

        public boolean isIsExecuting()
        {
            return IsExecuting;
        }

        public void setIsExecuting(boolean IsExecuting)
        {
            this.IsExecuting = IsExecuting;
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

        public String getTaskImageUrl()
        {
            return TaskImageUrl;
        }

        public void setTaskImageUrl(String taskImageUrl)
        {
            TaskImageUrl = taskImageUrl;
        }
    }
}
