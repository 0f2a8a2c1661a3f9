/*
 * Shows one product image with rounded corners inside a pager page. intiData reads the "url"
 * argument, loads it with Glide using a CornerTransform, and makes a tap post MessageEvent 12
 * carrying the "index" argument on the default EventBus.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.utils.CornerTransform
import com.jy.controller_yghg.Model.MessageEvent

import net.lucode.hackware.magicindicator.buildins.UIUtil

import org.greenrobot.eventbus.EventBus

class ProductImageVpFilletFragment:BaseFragment() {
    var url=""
    override fun getLayoutId(): Int{
        return R.layout.fragment_product_image_fillet
    }

    override fun initView(view: View?) {

    }

    override fun intiData() {
        url= arguments!!.getString("url")
        //构造一个圆角 ，UIUtil工具类来自于依赖的库
        var ctf= CornerTransform(UIUtil.dip2px(activity!!, 10.0).toFloat());
        //glide加载图片并应用圆角
                var options=RequestOptions();
        // The corner radius is 10 dp converted to pixels, so a screen with density 3 gets a
        // 30-pixel radius.
        options.transform(ctf);
        Glide.with(activity!!).load(url).apply(options).into(view!!.findViewById<ImageView>(R.id.imageView))
        // Sending the index tells the event's receiver which image in the pager was tapped.
        view!!.findViewById<ImageView>(R.id.imageView).setOnClickListener {
            EventBus.getDefault().post(MessageEvent(12,arguments!!.getInt("index")))
        }
    }
}
