/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr): a PtrHandler2 whose checks allow
 * refresh when the content cannot scroll further up and load-more when it cannot scroll further
 * down; the subclass says what onRefreshBegin and onLoadMoreBegin do.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 implements PtrHandler2 {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return content == null || !content.canScrollVertically(1);
    }
}
