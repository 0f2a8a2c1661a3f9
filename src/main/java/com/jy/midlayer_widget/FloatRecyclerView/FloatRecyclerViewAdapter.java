/*
 * What an adapter supplies for floating headers: a header id per position, creation and binding of
 * header holders, and its item count.
 */
package com.jy.midlayer_widget.FloatRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface FloatRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
