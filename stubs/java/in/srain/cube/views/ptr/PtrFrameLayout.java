/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr): a layout (usable from XML) that
 * holds one content view between a header above it and a footer below it, both hidden at rest.
 * Dragging down while the PtrHandler allows a refresh pulls the header in; dragging up while a
 * PtrHandler2 allows load-more pulls the footer in. Letting go past the header's (footer's)
 * height starts onRefreshBegin (onLoadMoreBegin) and keeps that view shown until
 * refreshComplete(); otherwise it springs back. autoRefresh()/autoLoadMore() start the same
 * without a drag. The registered PtrUIHandlers are told every step.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** Finger distance per pixel of pull. */
    private static final float RESISTANCE = 1.7f;

    private View mHeaderView;
    private View mFooterView;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mIndicator = new PtrIndicator();
    private final int mTouchSlop;
    private byte mStatus = PTR_STATUS_INIT;
    private boolean mHeaderSide = true;
    private int mOffset;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null) removeView(mHeaderView);
        mHeaderView = header;
        if (header != null) addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View footer) {
        if (mFooterView != null) removeView(mFooterView);
        mFooterView = footer;
        if (footer != null) addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) mUIHandlers.add(handler);
    }

    public PtrIndicator getPtrIndicator() {
        return mIndicator;
    }

    /** True from the start of a refresh or load-more until refreshComplete(). */
    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /** The child that is neither the header nor the footer (the first one). */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) return child;
        }
        return null;
    }

    private View activeView() {
        return mHeaderSide ? mHeaderView : mFooterView;
    }

    private int activeHeight() {
        View v = activeView();
        return v == null ? 0 : v.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView) {
                measureChild(child, widthMeasureSpec, unspecified);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mStatus == PTR_STATUS_LOADING) mOffset = activeHeight();
        int width = r - l;
        int dy = mHeaderSide ? mOffset : -mOffset;
        View content = getContentView();
        int contentBottom = b - t;
        if (content != null) {
            content.layout(0, dy, content.getMeasuredWidth(), dy + content.getMeasuredHeight());
            contentBottom = content.getMeasuredHeight();
        }
        if (mHeaderView != null) {
            mHeaderView.layout(0, dy - mHeaderView.getMeasuredHeight(), width, dy);
        }
        if (mFooterView != null) {
            mFooterView.layout(0, contentBottom + dy, width, contentBottom + dy + mFooterView.getMeasuredHeight());
        }
    }

    /** Starts a header drag or a footer drag if the finger moved far enough and the handler allows it. */
    private boolean tryStartDrag(MotionEvent ev) {
        if (mStatus != PTR_STATUS_INIT || mPtrHandler == null) return false;
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) return false;
        View content = getContentView();
        if (dy > 0 && mHeaderView != null && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView)) {
            mHeaderSide = true;
        } else if (dy < 0 && mFooterView != null && mPtrHandler instanceof PtrHandler2
                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, content, mFooterView)) {
            mHeaderSide = false;
        } else {
            return false;
        }
        mDragging = true;
        mDownY = ev.getY();
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) h.onUIRefreshPrepare(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || tryStartDrag(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !tryStartDrag(ev)) return true;
                float pulled = (mHeaderSide ? ev.getY() - mDownY : mDownY - ev.getY()) / RESISTANCE;
                setOffset(Math.max(0, (int) pulled), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int height = activeHeight();
                    if (height > 0 && mOffset >= height) startLoading();
                    else backToRest();
                }
                return true;
            default:
                return true;
        }
    }

    private void setOffset(int offset, boolean underTouch) {
        mOffset = offset;
        mIndicator.set(mHeaderSide, offset, activeHeight());
        requestLayout();
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) h.onUIPositionChange(this, underTouch, mStatus, mIndicator);
    }

    private void startLoading() {
        mStatus = PTR_STATUS_LOADING;
        setOffset(activeHeight(), false);
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) h.onUIRefreshBegin(this);
        if (mHeaderSide) mPtrHandler.onRefreshBegin(this);
        else ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
    }

    private void backToRest() {
        setOffset(0, false);
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) h.onUIReset(this);
    }

    /** Ends a running refresh or load-more and hides the header/footer; does nothing otherwise. */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) return;
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) h.onUIRefreshComplete(this);
        backToRest();
    }

    /** Shows the header and starts a refresh as if pulled, when at rest with a header and a handler. */
    public void autoRefresh() {
        if (mStatus != PTR_STATUS_INIT || mHeaderView == null || mPtrHandler == null) return;
        mHeaderSide = true;
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) h.onUIRefreshPrepare(this);
        startLoading();
    }

    /** Shows the footer and starts a load-more as if pulled, when at rest with a footer and a PtrHandler2. */
    public void autoLoadMore() {
        if (mStatus != PTR_STATUS_INIT || mFooterView == null || !(mPtrHandler instanceof PtrHandler2)) return;
        mHeaderSide = false;
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) h.onUIRefreshPrepare(this);
        startLoading();
    }
}
