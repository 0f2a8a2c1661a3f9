/*
 * Binds each UserTaskProductOrder.DataBean to a view_task_product_order row using
 * BaseQuickAdapter. Each row shows the title, an image loaded with Glide, the price and the
 * service fee. Tapping a row opens OrderDetailActivity with the order id, unless the order's state
 * is 2. DataViewHolder looks up the row's views so that convert only assigns values.
 */
package com.jm.zhibei.bottommenupage.Activity.order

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
import com.jm.zhibei.bottommenupage.bean.UserTaskProductOrder
import com.jm.zhibei.bottommenupage.data.IntentArgumentKey

class OderListAdapter(var activity: Activity,var datas:ArrayList<UserTaskProductOrder.DataBean>)
    :BaseQuickAdapter<UserTaskProductOrder.DataBean,OderListAdapter.DataViewHolder>(R.layout.view_task_product_order,datas){

    /**
     * Child views are found once per inflated row, and recycled rows reuse them in convert.
     */
    class DataViewHolder(view: View) : BaseViewHolder(view){
        var ivAvatar = view.findViewById<CustomRoundAngleImageView>(R.id.ivAvatar)
        var bgView = view.findViewById<View>(R.id.bgView)
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        var item = view.findViewById<LinearLayout>(R.id.item)
        var tvServerMoney = view.findViewById<TextView>(R.id.tvServerMoney)
        var tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        var btnAction = view.findViewById<TextView>(R.id.btnAction)
    }

    override fun convert(holder: DataViewHolder?, data: UserTaskProductOrder.DataBean?) {
        if( holder == null || data == null) return
        // Only the first row shows bgView. The else branch is needed because a recycled holder
        // keeps whatever visibility it was given earlier.
        if(holder.position == 0){
            holder.bgView.visibility = View.VISIBLE
        }else{
            holder.bgView.visibility = View.GONE
        }
        val taskTitle = data.bangzhipayTitle
        holder.tvTitle.text = taskTitle
        // Every row loads this same fixed URL; nothing from data affects the image.
        val taskPath = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1516644385815&di=c0552674db9f07a5f889d7c0980e33db&imgtype=0&src=http%3A%2F%2Fimg.mp.itc.cn%2Fupload%2F20170529%2F83d3ce719e9d4c0a8f1cd033ecac3692_th.jpg"


        Glide.with(activity).load(taskPath).into(holder.ivAvatar)

        holder.tvPrice.text = "￥" + data.money
        holder.tvServerMoney.text = "￥" + data.serviceMoney

        holder.item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Orders in state 2 ignore taps. Any other state passes orderId under
                // KEY_INTENT_LONG_PRODUCT to the detail screen.
                if(data.state != 2) {
                    val intent = Intent(activity, OrderDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putLong(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, data.orderId)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
        })

    }

}
