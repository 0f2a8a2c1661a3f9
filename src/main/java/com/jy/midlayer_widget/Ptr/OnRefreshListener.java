/*
 * Callback that PtrView calls, passing itself, when a refresh begins.
 */
package com.jy.midlayer_widget.Ptr;

public interface OnRefreshListener
{
    void onRefresh(PtrView ptrView);
}
