package com.jy.midlayer_widget.Ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * The library's classic header, unchanged; PtrView also registers it as a UI handler.
 */
public class PtrHeaderView extends PtrClassicDefaultHeader {

    public PtrHeaderView(Context context) {
        super(context);
    }

    public PtrHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
