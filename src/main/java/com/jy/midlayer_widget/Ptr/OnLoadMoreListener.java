/*
 * Callback that PtrView calls, passing itself, when a load-more begins.
 */
package com.jy.midlayer_widget.Ptr;

public  interface OnLoadMoreListener
{
    void onLoadMore(PtrView ptrView);
}
