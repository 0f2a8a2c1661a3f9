/*
 * Common response header parsed by Gson: Status reports success, and ErrorCode and ErrorMessage
 * describe a failure. As a SugarRecord subclass it can also be stored through Sugar ORM.
 */
package com.jm.zhibei.bottommenupage.bean;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class Base extends SugarRecord {

    /**
     * Status : true/false
     * ErrorMessage : 错误信息
     * ErrorCode : 错误代码
     */
    @SerializedName("Status")
    public boolean Status;

    @SerializedName("ErrorMessage")
    public String ErrorMessage;

    @SerializedName("ErrorCode")
    public String ErrorCode;

    @Override
    public String toString() {
        return "Base{" +
                "Status=" + Status +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                '}';
    }

}
