/*
 * Pull-to-refresh frame whose constructors each install its own header view, its own footer view
 * and one handler that reports both refresh and load-more. Each view is set as the frame's header
 * or footer and is also registered as a UI handler. When the frame begins a refresh or a
 * load-more, the handler forwards the call, with this view, to the listener given to
 * setOnRefreshListener or setOnLoadMoreListener, and does nothing while that listener is null.
 */
package com.jy.midlayer_widget.Ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrView extends PtrFrameLayout{

    private PtrHeaderView ptrHeaderView;
    private PtrFooterView ptrFooterView;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public void setOnRefreshListener(OnRefreshListener l){
        this.onRefreshListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l){
        this.onLoadMoreListener = l;
    }

    public PtrView(Context context) {
        super(context);
        init(context);
    }

    public PtrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PtrView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Field initializers, ptrDefaultHandler2 among them, run before the constructor body, so the
     * handler already exists when init passes it to setPtrHandler.
     */
    private void init(Context context) {
        ptrHeaderView = new PtrHeaderView(context);
        setHeaderView(ptrHeaderView);
        // setHeaderView only places the header in the layout; without addPtrUIHandler the header
        // would get none of the frame's UI callbacks.
        addPtrUIHandler(ptrHeaderView);

        ptrFooterView = new PtrFooterView(context);
        setFooterView(ptrFooterView);
        addPtrUIHandler(ptrFooterView);

        //设定一个可以同时刷新和加载更多的监听器
        setPtrHandler(ptrDefaultHandler2);

    }


    //刷新和加载更多监听器
    private PtrDefaultHandler2 ptrDefaultHandler2 = new PtrDefaultHandler2() {
        @Override
        public void onLoadMoreBegin(PtrFrameLayout frame) {
            // A listener may be set after construction or never, so each callback checks for null
            // instead of throwing.
            if(onLoadMoreListener != null)
            {
                onLoadMoreListener.onLoadMore(PtrView.this);
            }
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            if(onRefreshListener != null)
            {
                onRefreshListener.onRefresh(PtrView.this);
            }
        }
    };
}
