/*
 * Binds product rows for a quick-adapter list. Each row shows the title, a Glide-loaded image, and
 * the unit and discount prices with a ￥ prefix. isShowTime adds an hour and minute split from
 * onlineTime, and isShowRob adds the rob label; both flags are set per adapter. Tapping a row
 * starts ZhibeiProductDetailActivity with the product id in a Bundle.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.Views.CustomRoundAngleImageView
import com.jm.zhibei.bottommenupage.bean.ZhibeiProduct
import com.jm.zhibei.bottommenupage.data.IntentArgumentKey

class ZhibeiProductAdapter(var activity: Activity, datas: ArrayList<ZhibeiProduct.DataBean>, var isShowTime: Boolean = false, var isShowRob: Boolean = false) :
        BaseQuickAdapter<ZhibeiProduct.DataBean, ZhibeiProductAdapter.DataViewHolder>(R.layout.item_zhibei_product, datas) {

    /**
     * Looks up each child view once per row view so that rebinding skips findViewById.
     */
    class DataViewHolder(view: View) : BaseViewHolder(view) {
        var ivAvatar: CustomRoundAngleImageView = view.findViewById(R.id.ivAvatar)
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        var item: LinearLayout = view.findViewById(R.id.item)
        var tvServerMoney: TextView = view.findViewById(R.id.tvServerMoney)
        var tvPrice: TextView = view.findViewById(R.id.tvPrice)
        var layoutTime: LinearLayout = view.findViewById(R.id.layoutTime)
        var tvHour: TextView = view.findViewById(R.id.tvHour)
        var tvMinute:TextView = view.findViewById(R.id.tvMinute)
        var tvRob:TextView = view.findViewById(R.id.tvRob)
    }

    /**
     * Overwritten on every bind, so it only holds the parts of the last row bound with time shown.
     */
    private var onlineTimeParts: List<String>? = null
    override fun convert(holder: DataViewHolder?, data: ZhibeiProduct.DataBean?) {
        if (holder == null || data == null) {
            return
        }
        holder.tvTitle.text = data.title
        Glide.with(activity).load(data.imageUrl).into(holder.ivAvatar)
        holder.tvPrice.text = "￥" + data.unitPrice
        holder.tvServerMoney.text = "￥" + data.discountPrice
        if (isShowTime) {
            holder.layoutTime.visibility = View.VISIBLE
            // onlineTime must contain a colon: "09:30" gives hour "09" and minute "30". Without a
            // colon, index 1 throws.
            onlineTimeParts = data.onlineTime.split(":")
            holder.tvHour.text = onlineTimeParts!![0]
            holder.tvMinute.text = onlineTimeParts!![1]
        } else
            holder.layoutTime.visibility = View.GONE
        // Shown or hidden on every bind, because recycled rows keep the visibility from their
        // previous item.
        holder.tvRob.visibility = if(isShowRob) View.VISIBLE else View.GONE
        // The listener is replaced on each bind and captures that bind's data, so a recycled row
        // opens its current product.
        holder.item.setOnClickListener {
            val intent = Intent(activity, ZhibeiProductDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putLong(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, data.productId)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
