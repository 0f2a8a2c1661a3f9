/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr): the classic footer, a line of
 * text saying pull up to load more / release to load / loading / loaded. Set it with
 * PtrFrameLayout.setFooterView and register it with addPtrUIHandler.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicDefaultFooter extends PtrClassicTextView {

    public PtrClassicDefaultFooter(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicDefaultFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, false, "上拉加载更多", "释放立即加载", "正在加载...", "加载完成");
    }
}
