/*
 * PtrView's footer, which only extends PtrClassicDefaultFooter from the in.srain.cube ptr library;
 * its three constructors pass their arguments on unchanged, so it looks and behaves like that
 * footer.
 */
package com.jy.midlayer_widget.Ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;

public class PtrFooterView extends PtrClassicDefaultFooter {
    public PtrFooterView(Context context) {
        super(context);
    }

    public PtrFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
