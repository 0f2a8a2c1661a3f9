/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr): decides whether a pull-down may
 * start a refresh and is told when one begins.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
