package com.jy.controller_yghg.Utils;

public class TimeSwitch {
    /**
     * For example, 90061 seconds gives 1天01时01分01秒 and 59 gives 00分59秒.
     * Hours appear only when nonzero or when days are shown.
     */
    public static String secondToTime(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        String m = "", h = "";
        if (days > 0) m = days + "天"; //大于等于1天 显示天数

        if (hours > 0) h = ((hours >= 10 ? "" + hours : "0" + hours) + "时") ;    //取小时部分

        // Keeps the hour slot whenever days are shown, so 86400 gives 1天00时00分00秒.
        if ((days > 0) && (hours == 0)) h = "00时";

        String s = (minutes >= 10 ? "" + minutes : "0" + minutes) + "分";//取分钟部分
        String ss = (second >= 10 ? "" + second : "0" + second) + "秒";    //取秒部分
        return m + h + s + ss;
    }
}
