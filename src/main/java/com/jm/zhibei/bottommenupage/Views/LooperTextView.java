/*
 * Shows a looping ticker of randomly generated lines by stacking two inflated copies of one row
 * layout, each holding a tip text and a time text. Each cycle writes new text into one copy,
 * starts the slide-out animation on the other copy's views and the slide-in animation on the
 * refreshed copy. Each slide waits 3 s and then moves for 1 s. When the incoming animation ends,
 * the next cycle starts, so once setTip is called the loop keeps running. The parity of
 * curTipIndex decides which copy receives the next text, and each update flips it.
 */
package com.jm.zhibei.bottommenupage.Views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LooperTextView extends FrameLayout {

    /**
     * Length of each slide in milliseconds, and also the minimum gap enforced between two cycle
     * starts.
     */
    private static final int ANIM_DURATION = 1000;

    /**
     * Start offset in milliseconds: every animation holds still this long before it moves, so each
     * line stays readable for about 3 s.
     */
    private static final int ANIM_DELAYED_MILLIONS = 3000;

    private TextView tv_tip_in;
    private TextView tv_tip_out;

    private TextView tv_time_in;
    private TextView tv_time_out;

    private Animation anim_in;
    private Animation anim_out;

    /**
     * Incremented by every updateTip call. An even value sends the next text to the out copy, an
     * odd value to the in copy.
     */
    private int curTipIndex = 0;

    /**
     * Start time of the last accepted cycle; at 0 it lets the first check pass.
     */
    private long lastTimeMillis;

    public LooperTextView(@NonNull Context context) {
        super(context);

        initTipFrame(context);
        initAnimation();
    }


    public LooperTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initTipFrame(context);
        initAnimation();
    }

    public LooperTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTipFrame(context);
        initAnimation();
    }

    private void initTipFrame(Context context) {
        View view_out = newView(context);
        tv_tip_out = view_out.findViewById(R.id.tip_tv);
        tv_time_out = view_out.findViewById(R.id.time_tv);

        View view_in = newView(context);
        tv_tip_in = view_in.findViewById(R.id.tip_tv);
        tv_time_in = view_in.findViewById(R.id.time_tv);

        // view_out is added last, so it is drawn above view_in at first.
        addView(view_in);
        addView(view_out);
    }

    private View newView(Context context) {
        // Inflated with a null root, so each copy is a standalone view; the FrameLayout gives it
        // default layout params when it is added.
        return LayoutInflater.from(context).inflate(R.layout.view_looper, null);
    }

    private void initAnimation() {
        // Y values are fractions of the view's own height: the outgoing view rises from 0 to -1
        // (out the top), and the incoming one rises from +1 (below) to 0.
        anim_out = newAnimation(0f, -1f);
        anim_in = newAnimation(1f, 0f);

        // Only the end of anim_in drives the loop. Both incoming text views start this same
        // object, so the time check in updateTipAndPlayAnimationWithCheck stops repeat end
        // callbacks from starting extra cycles.
        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateTipAndPlayAnimationWithCheck();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private Animation newAnimation(float fromYValue, float toYValue) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, fromYValue
                , Animation.RELATIVE_TO_SELF, toYValue);

        anim.setDuration(ANIM_DURATION);
        anim.setStartOffset(ANIM_DELAYED_MILLIONS);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

    private void updateTipAndPlayAnimationWithCheck() {
        // Example: with the last start at 10000 ms, a call at 10400 is dropped (400 < 1000), while
        // a call at 11200 starts a cycle.
        if (System.currentTimeMillis() - lastTimeMillis >= ANIM_DURATION) {
            lastTimeMillis = System.currentTimeMillis();
            updateTipAndPlayAnimation();
        }
    }

    private void updateTipAndPlayAnimation() {
        // Trace from setTip: the index goes 0 to 1 when the out copy is filled, then this branch
        // sees odd, fills the in copy (index becomes 2), slides the out copy away and brings the
        // in copy up.
        if (curTipIndex % 2 == 0) {
            updateTip(tv_tip_out, tv_time_out);
            tv_tip_in.startAnimation(anim_out);
            tv_time_in.startAnimation(anim_out);
            tv_tip_out.startAnimation(anim_in);
            tv_time_out.startAnimation(anim_in);

            bringChildToFront(tv_tip_in);
            bringChildToFront(tv_time_out);
        } else {
            updateTip(tv_tip_in, tv_time_in);
            tv_tip_out.startAnimation(anim_out);
            tv_time_out.startAnimation(anim_out);
            tv_tip_in.startAnimation(anim_in);
            tv_time_in.startAnimation(anim_in);

            bringChildToFront(tv_tip_out);
            bringChildToFront(tv_time_out);
        }
    }

    private void updateTip(TextView tipView, TextView timeView) {
        // Incrementing here is what alternates the target copy between cycles.
        curTipIndex++;
        // Joins a masked number, a fixed sentence template and a random amount.
        tipView.setText(generateTip() + " 完成代购任务，获得" + generateMoney() + "元佣金");
        timeView.setText(generateTime());
    }

    /**
     * Public entry point that starts the loop; it resets the parity so the out copy is filled
     * first and then immediately runs one cycle.
     */
    public void setTip() {
        curTipIndex = 0;
        updateTip(tv_tip_out, tv_time_out);
        updateTipAndPlayAnimation();
    }

    private String generateTime() {
        // nextInt(6) yields 0..5: 0 gives "刚刚", any other value gives "N分钟前", for example 3 gives
        // "3分钟前".
        int time = new Random().nextInt(6);
        if (time == 0) {
            return "刚刚";
        } else {
            return time + "分钟前";
        }
    }

    private String generateMoney() {
        // Rebuilt on every call; each of the six strings is equally likely.
        List<String> MoneyList = new ArrayList<>();
        MoneyList.add("1.5");
        MoneyList.add("2");
        MoneyList.add("3");
        MoneyList.add("4");
        MoneyList.add("5");
        MoneyList.add("6");
        return MoneyList.get(new Random().nextInt(MoneyList.size()));
    }

    private String generateTip() {
        List<String> StartList = new ArrayList<>();
        StartList.add("130");
        StartList.add("131");
        StartList.add("132");
        StartList.add("155");
        StartList.add("156");
        StartList.add("186");
        StartList.add("185");
        StartList.add("134");
        StartList.add("135");
        StartList.add("136");
        StartList.add("137");
        StartList.add("138");
        StartList.add("139");
        StartList.add("150");
        StartList.add("151");
        StartList.add("152");
        StartList.add("157");
        StartList.add("158");
        StartList.add("159");
        StartList.add("182");
        StartList.add("183");
        StartList.add("187");
        StartList.add("188");
        StartList.add("133");
        StartList.add("153");
        StartList.add("180");
        StartList.add("181");
        StartList.add("189");
        // Uniform pick among the 28 three-digit prefixes above.
        String PhoneStart = StartList.get(new Random().nextInt(StartList.size()));
        // nextInt(8999) + 1000 gives 1000..9998, so the tail always has four digits; for example
        // "138" and 4821 give "138****4821".
        int PhoneEnd = new Random().nextInt(8999) + 1000;
        return PhoneStart + "****" + PhoneEnd;
    }
}
