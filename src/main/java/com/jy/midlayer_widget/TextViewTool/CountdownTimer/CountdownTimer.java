/*
 * Shows a live countdown in one TextView. startCountdown saves the view's text, sets an absolute
 * end time and posts a runnable that rewrites the text each tick until that time passes, then puts
 * the saved text back. Each tick works out the remaining milliseconds from the clock instead of
 * counting ticks, so late frames do not add drift. endTime is the shared state: a value above the
 * current time means running, and zero means stopped.
 */
package com.jy.midlayer_widget.TextViewTool.CountdownTimer;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.TextView;

public class CountdownTimer {

    private TextView textView;
    private static final int FPS = 30;
    private String aboveText;
    private String belowText;
    private String textBeforeCountdown;
    private CountdownType countdownType;
    private int delayMillis;
    /**
     * The handler is bound to the main looper, so ticks and the finish callback run on the UI
     * thread whichever thread starts the timer.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private CountdownListener countdownListener;
    private long endTime = 0;

    public CountdownTimer(@NonNull TextView textView){
        this.textView = textView;

        init();
    }


    private void init() {
        // 1000/30 is integer division, so ticks come 33 ms apart.
        delayMillis = 1000/FPS;
    }


    /**
     * 开始倒计时
     * @param countdownType 倒计时样式
     * @param second 时间(秒)
     */
    public void startCountdown(CountdownType countdownType, int second){
        startCountdown(countdownType, second, "", "");
    }


    /**
     * 开始倒计时
     * @param countdownType 倒计时样式
     * @param second 时间(秒)
     * @param aboveText 正文字符前面内容
     * @param belowText 正文字符后面内容
     */
    public void  startCountdown(CountdownType countdownType, int second, String aboveText, String belowText){

        this.aboveText = aboveText;
        this.belowText = belowText;
        this.countdownType = countdownType;

        // Cancels a running countdown first, so a restart never leaves two tick loops posting.
        // The text of a running one is its digits, not the text to restore.
        boolean running = endTime > System.currentTimeMillis();
        handler.removeCallbacks(timerRunnable);

        // Zero seconds only cancels ticking and sets no end time, saved text or start callback. A
        // negative value sets an end time already past, so the first tick restores the text and
        // fires finish.
        if(second!=0){

            endTime = System.currentTimeMillis() + second*1000;
            if (!running) {
                textBeforeCountdown = textView.getText().toString();
            }
            handler.postDelayed(timerRunnable, delayMillis);

            if(countdownListener!=null){
                countdownListener.onCountdownStart(textView);
            }
        }
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown(){
        // Zeroing endTime makes the next startCountdown treat the timer as not running; no finish
        // callback fires here.
        endTime = 0;
        textView.setText(textBeforeCountdown);
        handler.removeCallbacks(timerRunnable);
    }



    public void setCountdownListener(CountdownListener countdownListener){
        this.countdownListener = countdownListener;
    }


    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {

            long timeDistance = endTime-System.currentTimeMillis();

            if(timeDistance>0){

                textView.setText(formatTimestamp(timeDistance));

                handler.postDelayed(timerRunnable, delayMillis);

            }else{
                // endTime is left in the past, so the next start counts as not running and saves
                // the view's text again.
                textView.setText(textBeforeCountdown);

                if(countdownListener!=null){
                    countdownListener.onCountdownFinish(textView);
                }
            }
        }
    };

    private String formatTimestamp(long timeStamp){

        String timeStampStr = null;

        if(countdownListener!=null
                && countdownListener instanceof CustomerFormatCountdownListener){
            // A custom formatter's string is shown as it is, without aboveText and belowText.
            timeStampStr = ((CustomerFormatCountdownListener)countdownListener).formatTimestampString(timeStamp);
        }else{
            switch (countdownType){
                case SS:
                    // Division truncates, so the last 999 ms show 00.
                    timeStampStr = formatText(timeStamp/1000);
                    break;
                case MM_SS:
                    timeStamp = timeStamp/1000;
                    long mm = timeStamp/60;
                    long ss = timeStamp%60;

                    timeStampStr = formatText(mm)+":"+formatText(ss);

                    break;
                // Example: 3725500 ms gives 3725 s, then mm 62 and ss 5, then hh 1 and mm 2, so
                // the text is 01:02:05; MM_SS would show 62:05, because its minutes are not capped
                // at 59.
                case HH_MM_SS:
                    timeStamp = timeStamp/1000;
                    mm = timeStamp/60;
                    ss = timeStamp%60;

                    long hh = mm/60;
                    mm = mm%60;

                    timeStampStr = formatText(hh)+":"
                            +formatText(mm)+":"
                            +formatText(ss);

                    break;
            }

            timeStampStr = aboveText+timeStampStr+belowText;
        }

        return timeStampStr;
    }

    private String formatText(long t){

        // Pads only single digits: 5 gives 05, and 123 stays 123.
        return t<10?"0"+t:String.valueOf(t);
    }
}
