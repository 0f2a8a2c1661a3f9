/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr): shared body of the classic
 * header and footer: one centred line of text that follows the pull state of its own end (header
 * or footer) of the PtrFrameLayout.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Shows a single centred line of dark-grey text that switches among the four given strings; every
 * callback except onUIReset changes it only when the frame's current pull is at this view's own
 * end, header or footer.
 */
abstract class PtrClassicTextView extends FrameLayout implements PtrUIHandler {

    private final boolean mHeader;
    private final String mPullText;
    private final String mReleaseText;
    private final String mLoadingText;
    private final String mCompleteText;
    private final TextView mTextView;

    PtrClassicTextView(Context context, AttributeSet attrs, int defStyle, boolean header,
                       String pullText, String releaseText, String loadingText, String completeText) {
        super(context, attrs, defStyle);
        mHeader = header;
        mPullText = pullText;
        mReleaseText = releaseText;
        mLoadingText = loadingText;
        mCompleteText = completeText;
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.DKGRAY);
        mTextView.setTextSize(14);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
        mTextView.setPadding(0, padding, 0, padding);
        mTextView.setText(pullText);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private boolean mine(PtrFrameLayout frame) {
        return frame.getPtrIndicator().isHeader() == mHeader;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mTextView.setText(mPullText);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (mine(frame)) mTextView.setText(mPullText);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (mine(frame)) mTextView.setText(mLoadingText);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (mine(frame)) mTextView.setText(mCompleteText);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (!mine(frame) || !isUnderTouch || status != PtrFrameLayout.PTR_STATUS_PREPARE) return;
        mTextView.setText(ptrIndicator.isOverOffsetToRefresh() ? mReleaseText : mPullText);
    }
}
