/*
 * A RecyclerView subclass with no behaviour of its own; its three constructors pass their
 * arguments straight to RecyclerView, so it can be built in code or inflated from XML, with or
 * without a default style.
 */
package com.jy.midlayer_widget.FloatRecyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FloatRecyclerView extends RecyclerView
{
    public FloatRecyclerView(Context context) {
        super(context);
    }

    public FloatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
