/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr): the classic header, a line of
 * text saying pull to refresh / release to refresh / refreshing / refreshed. Set it with
 * PtrFrameLayout.setHeaderView and register it with addPtrUIHandler.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicDefaultHeader extends PtrClassicTextView {

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, true, "下拉刷新", "释放立即刷新", "正在刷新...", "刷新完成");
    }
}
