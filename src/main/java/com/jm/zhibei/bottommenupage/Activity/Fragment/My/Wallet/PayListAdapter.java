/*
 * Adapts withdrawal account records to the rows of the account list. It shares the list passed to
 * its constructor, adds or clears items in that list in place, and redraws after each change.
 * getView reuses rows through a Holder stored as the view's tag and shows an icon chosen by
 * account type, the account name and the account value.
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
import com.jy.controller_yghg.Model.AcctListModel;

import java.util.List;

/**
 * 提现账号列表适配器
 *
 */

public class PayListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AcctListModel.DataBean> mlistStr;
    private Context mContext;

    public PayListAdapter(Context context, List<AcctListModel.DataBean> listStr) {
        mContext = context;
        this.inflater = LayoutInflater.from(context);
        mlistStr = listStr;
    }

    public void addAllData(List<AcctListModel.DataBean> data) {
        // With null input or a null list nothing is added, but a redraw is still triggered.
        if (mlistStr != null && data != null) {
            mlistStr.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void cleanData() {
        if (mlistStr != null) {
            mlistStr.clear();
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list is treated as empty, so no rows are drawn.
        return mlistStr != null ? mlistStr.size() : 0;
    }

    public Object getItem(int position) {
        return mlistStr.get(position);
    }

    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever items are cleared or added.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Child views are found once for each inflated row and kept in the Holder tag, so recycled
        // rows skip those lookups.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_paylist_layout, null);

            holder.payIcon = (ImageView) convertView.findViewById(R.id.img_icon_id);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_name_id);
            holder.phoneText = (TextView) convertView.findViewById(R.id.text_phone_text_id);
            holder.checkImg = (ImageView) convertView.findViewById(R.id.img_check_id);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        AcctListModel.DataBean itemsModel = mlistStr.get(position);

        int type = itemsModel.getAccountType();
        // Only TYPE_ALIPAY gets the Alipay icon; every other account type, including unknown
        // values, shows the WeChat icon.
        if (type == SettingWithdrawNubActivity.TYPE_ALIPAY) {//支付宝
            holder.payIcon.setImageResource(R.mipmap.alipay_min_icon);
        } else {
            holder.payIcon.setImageResource(R.mipmap.weixi_min_icon);
        }
        holder.nameText.setText(itemsModel.getName());
        // The account value is shown in the view held as phoneText.
        holder.phoneText.setText(itemsModel.getAccount());
        if (itemsModel.isIsDefault()) {
            holder.checkImg.setVisibility(View.GONE);
        } else {
            holder.checkImg.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class Holder {
        public ImageView payIcon; //提示图片
        public TextView nameText; //昵称
        public TextView phoneText; //手机号码
        public ImageView checkImg;
    }

}
