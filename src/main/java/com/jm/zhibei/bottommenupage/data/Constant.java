package com.jm.zhibei.bottommenupage.data;

public class Constant {

    /***初始化小米推送***/
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
}
