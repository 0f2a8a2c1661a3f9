/*
 * Shows a list of strings as images, one row per string, using the view_evaluate_image_list
 * layout. The adapter calls convert for each bound row, and convert loads that row's string into
 * the ViewHolder's ImageView with Glide. The ViewHolder looks up the ImageView once, when its row
 * view is created.
 */
package com.jm.zhibei.bottommenupage.Activity.order

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jm.zhibei.bottommenupage.R

class OrderEvaluateImageListAdapter(private var context: Context, data: ArrayList<String>) :
    BaseQuickAdapter<String, OrderEvaluateImageListAdapter.ViewHolder>(R.layout.view_evaluate_image_list, data) {


    override fun convert(helper: ViewHolder?, item: String?) {

        val imageView = helper!!.imageView
        // The same placeholder drawable is shown while the image loads and again if the load
        // fails.
        Glide.with(imageView.context)
            .load(item!!)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.bg_imageview_placeholder)
                    .error(R.drawable.bg_imageview_placeholder)
            )
            .into(imageView)

    }


    class ViewHolder(view: View) : BaseViewHolder(view) {
        var imageView: ImageView

        init {
            imageView = view.findViewById<ImageView>(R.id.imageView)
        }
    }


}
