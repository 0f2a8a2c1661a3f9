/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr): a PtrHandler that also handles
 * pull-up at the end of the content (load more).
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
