/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr): the state of the current pull:
 * which end (header or footer), how far it is pulled in pixels, and the distance at which letting
 * go starts the refresh (the height of that end's view).
 */
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {

    private boolean mHeader = true;
    private int mCurrentPos;
    private int mOffsetToRefresh;

    public boolean isHeader() {
        return mHeader;
    }

    /** Pull distance in pixels, 0 at rest, never negative. */
    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= mOffsetToRefresh;
    }

    public void set(boolean header, int currentPos, int offsetToRefresh) {
        mHeader = header;
        mCurrentPos = currentPos;
        mOffsetToRefresh = offsetToRefresh;
    }
}
