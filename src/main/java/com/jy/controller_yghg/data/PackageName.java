package com.jy.controller_yghg.data;

/**
 * Package names of the shopping apps the task screens open.
 */
public class PackageName {
    public static final String TB = "com.taobao.taobao";
    public static final String ALIBABA = "com.alibaba.wireless";
    public static final String JD = "com.jingdong.app.mall";
    public static final String PDD = "com.xunmeng.pinduoduo";
}
