/*
 * Adapts finished orders to list rows showing finish time, commission, the per-order amount and a
 * line with money and service money summed. It edits the list it was given in place and holds no
 * timer or lock, so the activity must call it from the UI thread.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.FinshOrdersListModel;

import java.math.BigDecimal;
import java.util.List;

public class CompletedOrderListViewAdpter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<FinshOrdersListModel> listStr;

    /**
     * Stores the caller's list reference, so cleanData and addAllData change the activity's list
     * too.
     */
    public CompletedOrderListViewAdpter(Context context, List<FinshOrdersListModel> listStr) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.listStr = listStr;
    }

    /**
     * Null input is ignored, but the list is still redrawn.
     */
    public void addAllData(List<FinshOrdersListModel> mlistStr) {
        if (listStr != null && mlistStr != null)
            listStr.addAll(mlistStr);
        notifyDataSetChanged();
    }

    public void cleanData() {
        if (listStr != null)
            listStr.clear();
        notifyDataSetChanged();
    }

    public static interface SCodeInterface {
        void showScanCodeDialog();
    }

    @Override
    public int getCount() {
        return listStr != null ? listStr.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listStr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final Holder holder;
        // Row views are recycled through the Holder tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_completedorderlv_layout, null);
            holder.textTime = (TextView) convertView.findViewById(R.id.time_text_id);
            holder.commissText = (TextView) convertView.findViewById(R.id.commission_pay_id);
            holder.singeText = (TextView) convertView.findViewById(R.id.singe_pay_text_id);
            holder.expText = (TextView) convertView.findViewById(R.id.explanation_text_id);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        FinshOrdersListModel finshOrdersListModel = listStr.get(position);
        holder.textTime.setText(finshOrdersListModel.getFinishTime());
        holder.commissText.setText("¥ " + finshOrdersListModel.getServiceMoney());
        holder.singeText.setText("单笔帮付: ¥ " + finshOrdersListModel.getMoney());
        // The sum uses BigDecimal and toPlainString, so no exponent form is printed; e.g. money 10
        // and service money 2 show ¥12.
        BigDecimal ss = new BigDecimal(finshOrdersListModel.getMoney());
        BigDecimal sdb = new BigDecimal(finshOrdersListModel.getServiceMoney());
        BigDecimal total = ss.add(sdb);
        holder.expText.setText("订单完成，帮付金额和佣金¥" + total.toPlainString() + "已解冻到你余额");
        return convertView;
    }

    private class Holder {
        public TextView commissText;
        public TextView singeText;
        public TextView expText;
        public TextView textTime;
        public ImageView grabImg;
    }

}
