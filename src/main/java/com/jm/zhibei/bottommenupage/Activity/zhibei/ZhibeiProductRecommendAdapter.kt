/*
 * Binds recommended products into a list of cards, each showing a title, a square image, a
 * struck-through original price and a discount price. Every card is sized from the screen width
 * and opens the product detail screen, passing the product id. The view holder looks up its
 * widgets once, and convert reuses them each time a row is bound.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.DisplayMetrics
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

import net.lucode.hackware.magicindicator.buildins.UIUtil

class ZhibeiProductRecommendAdapter(
    var activity: Activity,
    datas: ArrayList<ZhibeiProduct.DataBean>
) : BaseQuickAdapter<ZhibeiProduct.DataBean, ZhibeiProductRecommendAdapter.DataViewHolder>(
    R.layout.item_zhibei_product_recommend, datas
) {

    /**
     * A null holder or item leaves the row unbound.
     */
    override fun convert(holder: DataViewHolder?, data: ZhibeiProduct.DataBean?) {
        if (holder == null || data == null)
            return

        //商品名称
        holder.tvTitle.text = data.title
        setViewParams(holder.ivAvatar)
        Glide.with(activity).load(data.imageUrl).into(holder.ivAvatar)
        //原价
        holder.tvPrice.text = "￥" + data.unitPrice
        val paint = holder.tvPrice.paint
        // Adds strike-through to the price text's other paint flags.
        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        //服务费
        holder.tvServerMoney.text = "￥" + data.discountPrice

        holder.item.setOnClickListener {
            val intent = Intent(activity, ZhibeiProductDetailActivity::class.java)
            val bundle = Bundle()
            // The detail screen gets only the product id, as a long under the product key.
            bundle.putLong(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, data.productId)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    // 图片宽高设为屏幕宽度的一半减去边距
    private fun setViewParams(view: View) {
        val manager = activity.windowManager
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        val params = view.layoutParams
        // The image becomes a square half the screen wide, less 18dp. For example, a 1080px-wide
        // screen at density 3 gives 540 − 54 = 486px on each side.
        params.width = width / 2 - UIUtil.dip2px(activity, 18.toDouble())
        params.height = width / 2 - UIUtil.dip2px(activity, 18.toDouble())
        view.layoutParams = params
    }

    /**
     * The widget lookups run once when the holder is created, not on every bind.
     */
    class DataViewHolder(view: View) : BaseViewHolder(view) {
        var ivAvatar: CustomRoundAngleImageView = view.findViewById(R.id.ivAvatar)
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        var item: LinearLayout = view.findViewById(R.id.item)
        var tvServerMoney: TextView = view.findViewById(R.id.tvServerMoney)
        var tvPrice: TextView = view.findViewById(R.id.tvPrice)

    }

}
