/*
 * A plain holder for one message-list row: icon resource id, names, last content, unread count,
 * time text, and one of four entry kinds.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

public class IMListMessage extends CybeDexResponseImp {
    public enum  UserType{
        CUSTOMER_SERVICE,STSYEM_MESSAGE ,NOTIFICATION ,CHATTING
    }

    public int avaterResId;
    public String userNick; // 昵称或自己的ID
    public String userName;//用户名称
    public String msgContent;
    public int unreadCount;
    public String time;
    public UserType userType;
}
