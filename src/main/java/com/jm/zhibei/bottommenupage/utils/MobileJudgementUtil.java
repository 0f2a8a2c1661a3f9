package com.jm.zhibei.bottommenupage.utils;

public class MobileJudgementUtil {


    /**
     * 如果是手机号则将中间四位替换为****，否则原样返回
     *
     * @param account
     * @return
     */
    public static String isMobile(String account) {

        if (account.length() == 11) {
            String telRegEx = "[1][345789]\\d{9}";
            if (account.matches(telRegEx)) {
                StringBuilder sb = new StringBuilder(account);//构造一个StringBuilder对象
                sb.replace(3, 7, "****");//在StringBuilder的基础上进行操作
                account = sb.toString();
            }
        }
        return account;
    }


}
