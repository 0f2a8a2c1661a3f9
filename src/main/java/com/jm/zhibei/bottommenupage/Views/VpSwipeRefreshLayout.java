/*
 * Decides, gesture by gesture, whether the refresh layout may intercept touches. Once a move goes
 * farther sideways than both the touch slop and its vertical distance, interception stops for the
 * rest of the gesture so that a child can handle the horizontal drag. Otherwise
 * SwipeRefreshLayout's own interception decides.
 */
package com.jm.zhibei.bottommenupage.Views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves mostly sideways drags to a ViewPager inside it.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * True from the sideways detection until the next down, up or cancel event.
     */
    private boolean dragging;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // With a slop of 24, a move of dx 30 and dy 10 counts as sideways, while dx 30 and
                // dy 40 is left to the parent's logic.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    dragging = true;
                    return false;
                }
                break;
            // Up, cancel and any other action end the gesture state.
            default:
                dragging = false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
