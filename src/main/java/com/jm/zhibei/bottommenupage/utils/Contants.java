package com.jm.zhibei.bottommenupage.utils;

public interface Contants {
    String TRANSFORM_PLAN = "transform_plan";

    //记录上次易跑计划修改的时间
    String KEY_LOCATION_DATE = "LOCATION_DATE";
    //计划跑的数据存储
    String KEY_PLAN_RUN_DATA = "KEY_PLAN_RUN_DATA";
    //自由跑的数据状态存储
    String KRY_FREE_RUN_DATA = "KRY_FREE_RUN_DATA";
    //计步器存储记录
    String KRY_STEP_PEDOMETER_DATA = "KRY_STEP_PEDOMETER_DATA";

    //挑战赛的数据本地存储
    String KRY_CHALLENGE_DATA = "KRY_CHALLENGE_DATA";
    //当前的挑战赛ID
    String KRY_CHALLENGE_ID = "KRY_CHALLENGE_ID";
    //群组的信息
    String KRY_GROUP_DATA = "KRY_GROUP_DATA";
    //首页的类型
    String KRY_HOME_INDEX = "KRY_HOME_INDEX";


    //创建小组的输入数据临时本地缓存
    String SAVE_CREATE_GROUP_DATA = "save_create_group_data";
    //创建跑步计划的输入数据临时本地缓存
    String SAVE_CREATE_PLAN_DATA = "save_create_plan_data";

    /**** 保存是否是第一启动 ****/
    String KEY_COMMON_FIRST_IN_TIME_LINE = "KEY_COMMON_FIRST_IN_TIME_LINE";


    // 创建一个SharedPreferenceCommon
    String SHARED_FILE_COMMON = "SHARED_FILE_COMMON";
    // 创建一个SharedPreferenceRun
    String SHARED_FILE_RUN = "SHARED_FILE_RUN";
    //保存消息未读数量的key
    String KEY_UNREAD_MESSAGE_COUNT = "KEY_UNREAD_MESSAGE_COUNT";
    //保存通知未读数量的key
    String KEY_UNREAD_CIRCLE_COUNT = "KEY_UNREAD_CIRCLE_COUNT";
    //保存聊天未读的文件夹
    String KEY_CHATTING_CACHE_FILE = "KEY_CHATTING_CACHE_FILE";
    //保存本地自动回复
    String KEY_LOCAL_REPLY = "KEY_LOCAL_REPLY";
    //保存是否已上传通讯录
    String KEY_COMMON_IS_UPLOAD_CONTACT = "KEY_COMMON_IS_UPLOAD_CONTACT";

    //未上传的位置信息
    String KEY_UNLOADED_LOCATION = "KEY_UNLOADED_LOCATION";

    /**** 通知设置常量 ****/
    String NOTIFY_MINUTE = "minute";
    String NOTIFY_HOUR = "hour";
    String NOTIFY_IS_START = "is_open";
    /**
     * The NOTIFY_* keys live in the notify_setting file, apart from SHARED_FILE_COMMON and
     * SHARED_FILE_RUN.
     */
    String NOTIFY_SETTING_FILE = "notify_setting";

    //是否显示新手指导
    String KEY_IS_SHOW_GEAR = "KEY_IS_SHOW_GEAR";

}
