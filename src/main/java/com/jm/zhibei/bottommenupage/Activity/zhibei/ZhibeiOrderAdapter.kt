/*
 * Binds each order into a card row with a title, an image, two prices and a status area whose
 * icon, tip text and action button depend on the order's state code. Each bind runs convert, which
 * sets the card margins and fills in the text and image. Two `when` blocks then branch on the
 * state: the first picks whether the icon and the button are visible, and the second styles the
 * button and tip and may change the button's visibility again. A button click reads the state
 * again to delete the order, open the product page or open the image upload screen.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jm.zhibei.bottommenupage.Activity.order.OrderDetailActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.Views.CustomRoundAngleImageView
import com.jm.zhibei.bottommenupage.bean.ZhibeiOrder
import com.jm.zhibei.bottommenupage.data.IntentArgumentKey
import com.jm.zhibei.bottommenupage.http.ZhibeiHttpHelper
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.TimeSwitch
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.net.Listener.DialogCallback

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * Activity is used for Glide, intents and dialogs; datas is the same list reference handed to the
 * base adapter, so removing from it and notifying redraws the list.
 */
class ZhibeiOrderAdapter(var activity: Activity, var datas: ArrayList<ZhibeiOrder.DataBean>) : BaseQuickAdapter<ZhibeiOrder.DataBean, ZhibeiOrderAdapter.DataViewHolder>(R.layout.item_zhibei_order,datas) {

    /**
     * Each row's views are looked up once, when the holder is created, so convert can set them
     * directly on every rebind.
     */
    class DataViewHolder(view: View) : BaseViewHolder(view) {
        var ivAvatar: CustomRoundAngleImageView = view.findViewById(R.id.ivAvatar)
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        var item = view.findViewById<LinearLayout>(R.id.item)
        var tvServerMoney: TextView = view.findViewById(R.id.tvServerMoney)
        var tvPrice: TextView = view.findViewById(R.id.tvPrice)
        var tvTip: TextView = view.findViewById(R.id.tvTip)
        var btnAction: TextView = view.findViewById(R.id.btnAction)
        var iconComplete: ImageView = view.findViewById(R.id.iconComplete)
    }

    /**
     * If either holder or data is null, nothing in the row is updated. Rows are recycled, so any
     * view property a state leaves untouched keeps the value from the row's previous order.
     */
    override fun convert(holder: DataViewHolder?, data: ZhibeiOrder.DataBean?) {
        holder?.run {
            data?.run {
                // 10 dp converted to pixels, used for the side and bottom margins of every card.
                val margin = UIUtil.dip2px(activity, 10.0)
                // Only the first row gets a top margin, so the space above the list matches the
                // gaps between cards, which come from each card's bottom margin.
                val topMargin = when(holder.position){
                    0->margin
                    else->0
                }
                val lp = RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                lp.setMargins(margin, topMargin, margin, margin)
                holder.item.layoutParams = lp
                holder.tvTitle.text = data.title
                Glide.with(activity).load(data.getMainImageUrl()).into(holder.ivAvatar)
                // Both prices show a yuan sign followed by whatever the getter returns.
                holder.tvServerMoney.text = "￥" + data.getDiscountPrice()
                holder.tvPrice.text = "￥" + data.getRefundMoney()

                holder.item.setOnClickListener {
                    val intent = Intent(activity, OrderDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putLong(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, data.getOrderId())
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
                //按订单状态切换完成图标与操作按钮的显示
                when(data.getUserOrderState()) {
                    -3,-2,-1,2,3,4,8-> {
                        // States -3 to -1, 2, 3, 4 and 8 show the button; its look and text are
                        // set in the next when.
                        holder.iconComplete.visibility = View.GONE
                        holder.btnAction.visibility = View.VISIBLE
                    }
                    1-> {
                        holder.iconComplete.visibility = View.VISIBLE
                        holder.btnAction.visibility = View.GONE
                        holder.tvTip.text = data.getUserOrderStateName()
                    }
                    // States 5 to 7 show neither the completed icon nor a button, only the state
                    // name as the tip.
                    5,6,7->{
                        holder.iconComplete.visibility = View.GONE
                        holder.btnAction.visibility = View.GONE
                        holder.tvTip.text = data.getUserOrderStateName()

                    }
                }

                // This block runs after the visibility block, so for states 4 and 8 it can hide
                // the button again. It always sets tvTip for -3 to -1, 2, 3, 4 and 8, but for 6
                // only when the countdown is positive.
                when(data.getUserOrderState()){
                    -3,-2,-1->{
                        holder.btnAction.setBackgroundResource(R.drawable.bg_btn_white)
                        holder.btnAction.setTextColor(Color.parseColor("#999999"))
                        holder.btnAction.text = "删除"
                        holder.tvTip.text = data.getUserOrderStateName()
                    }
                    2,3->{
                        holder.btnAction.setBackgroundResource(R.drawable.bg_btn_red)
                        holder.btnAction.setTextColor(Color.WHITE)
                        holder.btnAction.text = data.getUserOrderStateName()
                        holder.tvTip.text = TimeSwitch.secondToTime(data.getOrderBackLastSecond()) + "未填写订单号将自动放弃"
                    }
                    4,8->{
                        // Example: with 3600 seconds left, the tip shows that countdown and the
                        // button is hidden; at 0 or below, the red-edged 返利 button appears.
                        if(data.getRefundLastSecond()>0){
                            holder.tvTip.text = "订单号已提交，" + TimeSwitch.secondToTime(data.getRefundLastSecond()) + "申请返利"
                            holder.btnAction.visibility = View.GONE
                        }else{//申请返利时间已到，显示返利按钮
                            holder.tvTip.text = data.getUserOrderStateName()
                            holder.btnAction.visibility = View.VISIBLE
                            holder.btnAction.setBackgroundResource(R.drawable.bg_btn_red_edge)
                            holder.btnAction.setTextColor(Color.parseColor("#fe303c"))
                            holder.btnAction.text = "返利"
                        }

                    }
                    6->{
                        if(data.getRefundLastSecond2()>0){
                            holder.tvTip.text = "验证成功，" + TimeSwitch.secondToTime(data.refundLastSecond3) + "返利到钱包余额"
                        }
                    }
                }

                // The state is read when the button is tapped. States 1 and 5 to 7 have no branch
                // here, and their button is hidden anyway.
                holder.btnAction.setOnClickListener {
                    when(data.getUserOrderState()){
                        -3,-2,-1->{
                            // The row is removed locally only in onLogicSuccess, after the server
                            // call succeeds; the dialog shows 正在删除... while the request runs.
                            ZhibeiHttpHelper.removeZhibeiOrder(activity, data.getOrderId(), object: DialogCallback<CybeDexResponseImp>(activity,"正在删除..."){
                                override fun onLogicSuccess(response: CybeDexResponseImp) {
                                    ToastUtils.longToast("删除成功")
                                    // remove matches by equals and drops the first equal entry.
                                    // notifyDataSetChanged then rebinds every row, which also
                                    // recomputes which row gets the top margin.
                                    datas.remove(data)
                                    notifyDataSetChanged()
                                }
                            })
                        }
                        2,3->{
                            val intent = Intent(activity, ZhibeiProductDetailActivity::class.java)
                            // The product id, not the order id, is passed under the same key the
                            // order screens use.
                            intent.putExtra(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, data.getProductId())
                            activity.startActivity(intent)
                        }
                        4,8->{
                            val intent = Intent(activity, ZhibeiUploadImageActivity::class.java)
                            intent.putExtra("orderId", data.getOrderId())//返利的时候以orderId为标准
                            activity.startActivity(intent)
                        }
                    }
                }

                // This listener is set after the one above on the same view, so a tap on the card
                // opens ZhibeiOrderDetailActivity with the order id as a Long extra.
                holder.item.setOnClickListener {
                    val intent = Intent(activity, ZhibeiOrderDetailActivity::class.java)
                    intent.putExtra(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, data.getOrderId())
                    activity.startActivity(intent)
                }


            }
        }
    }

}
