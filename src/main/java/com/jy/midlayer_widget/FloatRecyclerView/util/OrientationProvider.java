/*
 * Reports the orientation of a RecyclerView and whether its layout is reversed.
 */
package com.jy.midlayer_widget.FloatRecyclerView.util;

import android.support.v7.widget.RecyclerView;

public interface OrientationProvider {
    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);
}
