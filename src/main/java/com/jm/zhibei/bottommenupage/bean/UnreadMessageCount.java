package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

public class UnreadMessageCount extends CybeDexResponseImp
{

    private DataBean Data;

    @Override
    public String toString()
    {
        return "UnreadMessageCount{" +
                "Status=" + Status +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", Data=" + Data +
                '}';
    }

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
        private int Count;
        private int MessageCount;//未读系统通知数量
        private int CustomerServiceCount;//客服消息
        private int NoifyCount;
        private int SpaceReadCount;
        private int ChatRoomReadCount;

        @Override
        public String toString()
        {
            return "DataBean{" +
                    "Count=" + Count +
                    ", MessageCount=" + MessageCount +
                    ", CustomerServiceCount=" + CustomerServiceCount +
                    ", NoifyCount=" + NoifyCount +
                    ", SpaceReadCount=" + SpaceReadCount +
                    ", ChatRoomReadCount=" + ChatRoomReadCount +
                    '}';
        }

        public int getChatRoomReadCount()
        {
            return ChatRoomReadCount;
        }

        public void setChatRoomReadCount(int chatRoomReadCount)
        {
            ChatRoomReadCount = chatRoomReadCount;
        }

        public int getSpaceReadCount()
        {
            return SpaceReadCount;
        }

        public void setSpaceReadCount(int spaceReadCount)
        {
            SpaceReadCount = spaceReadCount;
        }

        public int getNoifyCount()
        {
            return NoifyCount;
        }

        public void setNoifyCount(int noifyCount)
        {
            NoifyCount = noifyCount;
        }

        public int getCount()
        {
            return Count;
        }

        public void setCount(int Count)
        {
            this.Count = Count;
        }

        public int getMessageCount()
        {
            return MessageCount;
        }

        public void setMessageCount(int MessageCount)
        {
            this.MessageCount = MessageCount;
        }

        public int getCustomerServiceCount()
        {
            return CustomerServiceCount;
        }

        public void setCustomerServiceCount(int CustomerServiceCount)
        {
            this.CustomerServiceCount = CustomerServiceCount;
        }
    }
}
