/*
 * Links this scroll view to one TranslucentActionBar and sets that bar's background alpha from the
 * scroll position. The alpha is set when the bar is attached and again on every scroll change.
 */
package com.jm.zhibei.bottommenupage.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that fades in the background of a TranslucentActionBar over its first 200dp of
 * scrolling.
 */
public class TranslucentScrollView extends ScrollView {

    private TranslucentActionBar transView;

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies the current scroll position at once, so a bar attached after the page has scrolled
     * gets the right alpha.
     */
    public void setTransView2(TranslucentActionBar view) {
        transView = view;
        fade();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        fade();
    }

    private void fade() {
        if (transView != null) {
            // Alpha grows linearly with scrollY up to 200dp and stays at 255 beyond that. At
            // density 2, scrollY 100 gives 255 * 0.25 = 63.
            float distance = 200 * getResources().getDisplayMetrics().density;
            transView.getBackground().setAlpha((int) (255 * Math.min(1f, getScrollY() / distance)));
        }
    }
}
