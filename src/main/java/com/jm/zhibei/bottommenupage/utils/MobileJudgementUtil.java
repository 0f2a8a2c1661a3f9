package com.jm.zhibei.bottommenupage.utils;

public class MobileJudgementUtil {


    /**
     * 如果是手机号则将中间四位替换为****，否则原样返回
     *
     * @param account
     * @return
     */
    public static String isMobile(String account) {

        // A null account throws NullPointerException. For example, 13812345678 becomes
        // 138****5678, while 12812345678 fails the pattern and is returned unchanged.
        if (account.length() == 11) {
            String telRegEx = "[1][345789]\\d{9}";
            if (account.matches(telRegEx)) {
                StringBuilder sb = new StringBuilder(account);//构造一个StringBuilder对象
                // Replaces indices 3 to 6, keeping the first three and last four digits.
                sb.replace(3, 7, "****");//在StringBuilder的基础上进行操作
                account = sb.toString();
            }
        }
        return account;
    }


}
