/*
 * Returns the header view for a position in a RecyclerView; invalidate() takes nothing and returns
 * nothing.
 */
package com.jy.midlayer_widget.FloatRecyclerView.caching;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface HeaderProvider
{
    View getHeader(RecyclerView parent, int position);
    void invalidate();
}
