/*
 * Builds a horizontal title bar in code from three text views: the left and right ones sized to
 * their content, and the title taking the rest of the width. Its white background starts at alpha
 * 0, so the bar is see-through until something raises the alpha of getBackground(), as
 * TranslucentScrollView does. setData fills the title and both sides and wires their clicks.
 * setSearchListener restyles the title as a tappable search box.
 */
package com.jm.zhibei.bottommenupage.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.R;

/**
 * Title bar laid over a scrolling page: a left and a right control around a title, or a search
 * box. Its background starts clear; a TranslucentScrollView fades it in as the page scrolls.
 */
public class TranslucentActionBar extends LinearLayout {

    /**
     * Called on a tap on the title once setSearchListener has turned it into a search box.
     */
    public interface SearchBarClickListener {
        void onSearchClick();
    }

    private final TextView tvLeft;
    private final TextView tvTitle;
    private final TextView tvRight;

    public TranslucentActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The background is its own ColorDrawable so that its alpha can be changed later; alpha 0
        // makes it fully clear at the start.
        setBackground(new ColorDrawable(Color.WHITE));
        getBackground().setAlpha(0);
        int padding = dp(12);
        setPadding(padding, dp(8), padding, dp(8));
        tvLeft = text(16);
        tvTitle = text(17);
        tvTitle.setGravity(Gravity.CENTER);
        tvRight = text(16);
        addView(tvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the title fill whatever space the two sides leave, keeping it
        // between them.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Icons are drawable ids, 0 for none; a side with neither icon nor text stays hidden.
     */
    public void setData(String title, int leftIcon, String leftText, int rightIcon, String rightText, final ActionBarClickListener listener) {
        tvTitle.setText(title);
        side(tvLeft, leftIcon, leftText);
        side(tvRight, rightIcon, rightText);
        // With a null listener neither side gets a click handler, and handlers set by an earlier
        // call stay in place.
        if (listener != null) {
            tvLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLeftClick();
                }
            });
            tvRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClick();
                }
            });
        }
    }

    /**
     * Turns the title into a search box; a tap on it calls the listener.
     */
    public void setSearchListener(final SearchBarClickListener listener) {
        tvTitle.setText("搜索商品");
        tvTitle.setTextColor(getResources().getColor(R.color.text_gray));
        tvTitle.setBackgroundResource(R.drawable.bg_white_button);
        tvTitle.setPadding(0, dp(6), 0, dp(6));
        // Replaces any click handler already on the title; the handlers on the two sides are left
        // as they are.
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSearchClick();
            }
        });
    }

    private void side(TextView view, int icon, String text) {
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        // A side is hidden only when it has no icon (0) and its text is null or empty. Icon 0 with
        // text "" gives GONE; icon 0 with any non-empty text stays visible.
        view.setVisibility(icon == 0 && (text == null || text.isEmpty()) ? GONE : VISIBLE);
    }

    /**
     * Makes one bar text view with the given size in sp and the dark text color, centered
     * vertically.
     */
    private TextView text(int sp) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(getResources().getColor(R.color.text_dark));
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    /**
     * Converts dp to pixels, truncating the result: 12dp at density 1.5 gives 18, and 8dp at
     * density 2.75 gives 22.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
