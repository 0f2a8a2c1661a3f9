/*
 * A Toolbar whose title appears in its own centered TextView instead of the built-in title. The
 * setTitle overrides clear the built-in title and put the text into that view. The color setter
 * updates both, and extra size setters change only the centered text. Each constructor runs init,
 * which builds the view and moves any title set during construction into it.
 */
package com.jy.controller_yghg.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jy.controller_yghg.R;

public class CybeDexToolBar extends Toolbar {

    /**
     * Null until init runs, which is after Toolbar's constructor.
     */
    private TextView textView;

    public CybeDexToolBar(Context context) {
        super(context);
        init(context, null);
    }

    public CybeDexToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CybeDexToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Gives the bar and its title fixed ids.
        setId(R.id.yghg_toolbar);
        this.textView = new TextView(context);
        textView.setId(R.id.yghg_toolbar_title);
        textView.setTextColor(Color.BLACK);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.toolbar_text_size));
        Toolbar.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
        // Goes through the override, so the built-in title (a title attribute's, set before this
        // view existed) moves to the centered text.
        setTitle(getTitle());
    }

    @Override
    public void setTitle(CharSequence title) {
        // Toolbar's own constructor sets a title attribute before init has made the text view.
        if (textView == null) {
            super.setTitle(title);
            return;
        }
        // Clearing the built-in title keeps only one title on screen.
        super.setTitle(null);
        textView.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        // Same as the CharSequence overload, but it has no null check.
        super.setTitle(null);
        textView.setText(resId);
    }

    @Override
    public void setTitleTextColor(@ColorInt int color) {
        // Colors both the built-in title and the centered text.
        super.setTitleTextColor(color);
        textView.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        // The single-argument TextView setter treats size as scaled pixels.
        textView.setTextSize(size);
    }

    public void setTitleTextSize(int unit, float size) {
        // unit is a TypedValue unit, such as COMPLEX_UNIT_PX.
        textView.setTextSize(unit, size);
    }

}
