package com.jy.controller_yghg.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose vertical scrolling can be switched off (the list then scrolls with its
 * parent).
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnable = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnable && super.canScrollVertically();
    }
}
