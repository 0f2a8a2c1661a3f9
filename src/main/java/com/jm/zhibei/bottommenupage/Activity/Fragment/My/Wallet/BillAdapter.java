/*
 * Adapts a list of finance records to the rows of the bill list. It works directly on the list
 * passed to its constructor, so the owner's list and the adapter's rows are the same object;
 * addAllData and cleanData change it in place and then call notifyDataSetChanged. getView reuses
 * rows through a Holder stored as the view's tag and fills in the amount, title, time and an icon
 * from each record.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.FinanceData;

import java.util.List;

/**
 * 账单页面适配器
 *
 *
 */

public class BillAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<FinanceData> mlistStr;
    private Context mContext;

    public BillAdapter(Context context, List<FinanceData> listStr) {
        mContext = context;
        this.inflater = LayoutInflater.from(context);
        mlistStr = listStr;
    }

    /**
     * 添加数据
     * @param listdata
     */
    public void addAllData(List<FinanceData> listdata) {
        // With null input or a null backing list nothing is added, but the list view is still told
        // to redraw.
        if (mlistStr != null && listdata != null) {
            mlistStr.addAll(listdata);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void cleanData() {
        if (mlistStr != null) {
            mlistStr.clear();
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list counts as empty, so the list view draws no rows instead of failing.
        return mlistStr != null ? mlistStr.size() : 0;
    }

    public Object getItem(int position) {
        return mlistStr.get(position);
    }

    public long getItemId(int position) {
        // Ids are just positions, so they change whenever rows are cleared or added.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and its child views are looked up once; a recycled row gets its
        // Holder back from the tag and skips those lookups.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_bill_layout, null);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money_text_id);
            holder.descText = (TextView) convertView.findViewById(R.id.description_text_id);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text_id);
            holder.bill_icon = (ImageView) convertView.findViewById(R.id.bill_icon);
            convertView.findViewById(R.id.money_text_id);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FinanceData itemModel = mlistStr.get(position);

        holder.descText.setText(itemModel.getTitle());
        holder.timeText.setText(itemModel.getCreated());
        // Positive amounts get an explicit "+" prefix; negative amounts already carry "-" in their
        // string form, and zero is printed unchanged.
        String strMoney = itemModel.getMoney() + "";
        if (itemModel.getMoney() > 0) {
            strMoney = "+" + itemModel.getMoney();
        }
        holder.moneyText.setText(strMoney);
        // fromType values 0 to 3 each choose an icon; any other value sets none, so a recycled row
        // keeps the icon of the record it showed before.
        if (itemModel.getFromType() == 1) {
            holder.bill_icon.setImageResource(R.mipmap.bills_cos);
        } else if (itemModel.getFromType() == 2) {
            holder.bill_icon.setImageResource(R.mipmap.bills_money);
        } else if (itemModel.getFromType() == 3) {
            holder.bill_icon.setImageResource(R.mipmap.bills_put);
        } else if (itemModel.getFromType() == 0) {
            holder.bill_icon.setImageResource(R.mipmap.bills_bal);
        }

        return convertView;
    }

    private class Holder {
        public TextView moneyText; //钱
        public TextView descText; //描述
        public TextView timeText; //时间
        public ImageView bill_icon;
    }

}
