/*
 * Binds product detail images into a list. BaseQuickAdapter inflates item_zhibei_product_detail
 * for each DetailImagesBean, DataViewHolder finds the image view once per row, and convert loads
 * each bean's url into it with Glide tied to the given activity.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.ZhibeiProductDetail

import java.util.ArrayList

class ZhibeiProductDetailAdapter(activity: Activity, datas: ArrayList<ZhibeiProductDetail.DataBean.DetailImagesBean>) :
        BaseQuickAdapter<ZhibeiProductDetail.DataBean.DetailImagesBean, ZhibeiProductDetailAdapter.DataViewHolder>(R.layout.item_zhibei_product_detail, datas) {

    var activity = activity

    /**
     * Does nothing when either the holder or the bean is null, leaving the row's image untouched.
     */
    override fun convert(holder: DataViewHolder?, data: ZhibeiProductDetail.DataBean.DetailImagesBean?) {
        holder?.let {
            data?.let { item ->
                Glide.with(activity).load(item.url).into(it.imgProductDetail)
            }
        }
    }

    class DataViewHolder : BaseViewHolder {
        var imgProductDetail: ImageView

        /**
         * Finding imgProductDetail here means rebinding a recycled row skips findViewById.
         */
        constructor(view: View) : super(view) {
            imgProductDetail = view.findViewById<ImageView>(R.id.imgProductDetail)
        }
    }


}
