/*
 * Shows each task product as a list row, switching the row between a preview mode and a live mode.
 * BaseQuickAdapter builds a ViewHolder per row, which looks up the row's child views once. It then
 * calls convert for each bean, which fills the texts, toggles sections and picks the type label's
 * icon through setDrawableLeft. The stored context supplies resources and starts the detail screen
 * when a row is tapped.
 */
package com.jm.zhibei.bottommenupage.Activity.task

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.TaskProductList
import com.jm.zhibei.bottommenupage.data.IntentArgumentKey

class TaskProductListAdapter(
    private var context:Context,
    data: ArrayList<TaskProductList.DataBean>
) :
    BaseQuickAdapter<TaskProductList.DataBean, TaskProductListAdapter.ViewHolder>(
        R.layout.view_task_prodcut_list,
        data
    ) {


    /**
     * Both holder and item are force-unwrapped, so a null from the base adapter throws here. Rows
     * are recycled, so every visibility is set in both branches. Without that, a row reused from a
     * different mode would keep the old sections.
     */
    override fun convert(holder: ViewHolder?, item: TaskProductList.DataBean?) {
        holder!!.tvMoney.setText("￥"+item!!.serviceMoney.toString())
        holder.tvTitle.setText(item.bangzhipayTitle)

        // isShowType only controls whether the type section is shown. The label text and icon
        // below are set either way.
        if(item.isShowType){
            holder.layout_type.visibility=View.VISIBLE
        }else{
            holder.layout_type.visibility=View.GONE
        }
        // A preheat item shows nextAssignTime and hides the service-money section. Otherwise the
        // service-money section shows money and the time section is hidden.
        if(item.isPreHeat) {
            holder.layout_net_time.visibility = View.VISIBLE
            holder.layout_service_money.visibility = View.GONE
            holder.tvNetTime.setText(item.nextAssignTime)
            holder.tvType.setText("代购预告")
            setDrawableLeft(holder.tvType, R.mipmap.time_icon)
        }else{
            holder.layout_net_time.visibility = View.GONE
            holder.layout_service_money.visibility = View.VISIBLE
            holder.tvServiceMoney.setText("" + item.money.toString())
            holder.tvType.setText("正在热抢")
            setDrawableLeft(holder.tvType, R.mipmap.hot_icon)
        }


        // The listener is replaced on each bind, so it captures the productId of the item now
        // bound rather than a recycled one.
        holder.item.setOnClickListener{
            var intent= Intent(context, TaskProductDetailActivity::class.java)
            intent.putExtra(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT,item.productId)
            context.startActivity(intent)
        }
    }


    /**
     * Loads the drawable from the stored context's resources and places it left of the text at its
     * intrinsic size. The 16 is passed straight to setCompoundDrawablePadding, which takes pixels,
     * so the gap is not scaled by screen density.
     */
    private fun setDrawableLeft(textView: TextView, id: Int) {
        var drawableLeft = context.resources.getDrawable(id)
        val drawablePadding = 16
        textView.setCompoundDrawablePadding(drawablePadding)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
    }

    /**
     * Caches the child views by id in init, so convert reaches them without repeated findViewById
     * calls.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var tvMoney: TextView
        var tvServiceMoney: TextView
        var tvTitle: TextView
        var item: LinearLayout
        var layout_net_time: LinearLayout
        var layout_service_money: LinearLayout
        var tvType: TextView
        var layout_type: LinearLayout
        var tvNetTime:TextView

        init {
            tvMoney = view.findViewById(R.id.tvMoney)
            tvServiceMoney = view.findViewById(R.id.tvServiceMoney)
            tvTitle = view.findViewById(R.id.tvTitle)
            item = view.findViewById(R.id.item)
            layout_net_time = view.findViewById(R.id.layout_net_time)
            layout_service_money = view.findViewById(R.id.layout_service_money)
            tvType = view.findViewById(R.id.tvType)
            layout_type = view.findViewById(R.id.layout_type)
            tvNetTime=view.findViewById(R.id.tvNetTime)
        }
    }
}
