/*
 * RecyclerView adapter base that places an optional header view before a subclass's items and an
 * optional footer view after them. The subclass implements getCount, onCreateHolder and
 * onBindHolder, and may override getViewType, all in its own positions starting at 0. This class
 * shifts adapter positions by one when a header is set and gives the two extra rows reserved view
 * types. Setting either view calls notifyDataSetChanged on the whole list.
 */
package com.jy.midlayer_widget.RecyclerViewTool.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter{

    /**
     * These two negative ids are reserved, so getViewType must not return -1 or -2, or those item
     * rows would be built as the header or the footer.
     */
    private static final int VIEW_TYPE_HEADER = -1;
    private static final int VIEW_TYPE_FOOTER = -2;

    private View headerView;
    private View footerView;

    //set header , footer
    public void setHeaderView(View headerView){
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView){
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public View getHeaderView(){
        return headerView;
    }

    public View getFooterView(){
        return footerView;
    }

    @Override
    public int getItemViewType(int position) {

        // With a header, a footer and 3 items, the count is 5: position 0 is the header, 4 is the
        // footer, and 1 to 3 map to item positions 0 to 2.
        if(headerView != null && position == 0)
        {
            return VIEW_TYPE_HEADER;
        } else if(footerView != null && position == getItemCount() - 1)
        {
            return VIEW_TYPE_FOOTER;
        } else {
            return getViewType(
                    position - (headerView != null ? 1 : 0)
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_HEADER)
        {
            // The given header view is wrapped as it is rather than inflated; the empty anonymous
            // subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(headerView) { };
        } else if(viewType == VIEW_TYPE_FOOTER)
        {
            return new RecyclerView.ViewHolder(footerView) { };
        } else {
            return onCreateHolder(
                    parent,
                    viewType
            );
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //Header 和 Footer 都不需要绑定数据
        if(footerView != null && position == getItemCount() - 1){
            return;
        } else if(headerView != null && position == 0){
            return;
        } else {

            // Removes the header row so the subclass sees item positions from 0; the footer needs
            // no shift because it follows all the items.
            onBindHolder(
                    holder,
                    position - (headerView == null ? 0 : 1)
            );
        }
    }

    @Override
    public int getItemCount() {
        // With only a footer and getCount of 3, the result is 4.
        return getCount() + (headerView == null ? 0 : 1)
                + (footerView == null ? 0 : 1);
    }


    //子类需要实现的方法

    public int getViewType(int position)
    {
        // By default every item has view type 0; override to use several item layouts, avoiding -1
        // and -2.
        return 0;
    }

    public abstract int getCount();
    public abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewtype);
    public abstract void onBindHolder(RecyclerView.ViewHolder holder, int position);

}
