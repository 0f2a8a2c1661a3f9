/*
 * Shows one product image in a pager page through a Fresco SimpleDraweeView, loaded from the "url"
 * argument with no rounding. A tap posts MessageEvent 12 on the default EventBus.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment
import com.jm.zhibei.bottommenupage.R
import com.jy.controller_yghg.Model.MessageEvent

import org.greenrobot.eventbus.EventBus

class ProductImageVpFragment:BaseFragment() {
    var url=""

    override fun getLayoutId(): Int{
        return R.layout.fragment_product_image
    }

    override fun initView(view: View?) {
    }

    override fun intiData() {
        url= arguments!!.getString("url")
        view!!.findViewById<SimpleDraweeView>(R.id.imageView).setImageURI(url)
        // Unlike the rounded variant, this event carries null instead of an image index.
        view!!.findViewById<SimpleDraweeView>(R.id.imageView).setOnClickListener {
            EventBus.getDefault().post(MessageEvent(12, null))
        }
    }
}
