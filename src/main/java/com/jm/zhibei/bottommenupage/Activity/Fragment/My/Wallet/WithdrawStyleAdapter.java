/*
 * Adapts a caller-supplied list of withdrawal accounts for a ListView. Only accounts of the type
 * given at construction are shown. addAllData filters incoming accounts by that type and appends
 * them to the shared list, while clreaData empties it. getView binds each row's name, account
 * number and an icon chosen from the adapter's type.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 提现方式设置
 */

public class WithdrawStyleAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AcctListModel.DataBean> mlistStr;
    private Context mContext;
    private int type;

    /**
     * assetsitems is stored, not copied, so later additions and clears also change the caller's
     * list.
     */
    public WithdrawStyleAdapter(int type,Context context, List<AcctListModel.DataBean> assetsitems) {
        this.mContext = context;
        this.type=type;
        this.inflater = LayoutInflater.from(context);
        this.mlistStr = assetsitems;
    }

    /**
     * Matching accounts are appended and nothing is replaced. For example, with type 0 and
     * incoming types [0, 1, 0], two rows are added. A null input adds nothing, but the list is
     * still refreshed.
     */
    public void addAllData(List<AcctListModel.DataBean> itemsModelList) {
        List<AcctListModel.DataBean> data = new ArrayList<>();
        if (itemsModelList != null) {
            final int size = itemsModelList.size();
            for (int i = 0; i < size; i++) {
                int accountType=itemsModelList.get(i).getAccountType();
                if (accountType==type) {
                    data.add(itemsModelList.get(i));
                }
            }
        }

        if (mlistStr != null) {
            mlistStr.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clreaData(){
        if (mlistStr!=null){
            mlistStr.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlistStr != null ? mlistStr.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mlistStr.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so ids are not stable across reloads.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A recycled row reuses the child views found when it was first inflated, which avoids
        // repeated findViewById calls.
        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.item_withdrawstyle_layout, null);
            holder.typeImg = (ImageView) view.findViewById(R.id.type_img_id);
            holder.nameText = (TextView) view.findViewById(R.id.name_id);
            holder.alisText = (TextView) view.findViewById(R.id.alias_text_id);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        AcctListModel.DataBean itemsModel = mlistStr.get(i);
        holder.nameText.setText(itemsModel.getName());
        holder.alisText.setText(itemsModel.getAccount());
        // The icon follows the adapter's type rather than each item's own type; this matches
        // because addAllData only keeps items of that type.
        holder.typeImg.setImageResource(type==SettingWithdrawNubActivity.TYPE_WECHAT? R.mipmap.weixi_min_icon:R.mipmap.alipay_min_icon);
        return view;
    }

    /**
     * Holds one row's child views, attached to the row through its tag.
     */
    private class Holder {
        public TextView moneyText;
        public TextView nameText;
        public TextView alisText;
        public ImageView typeImg;
    }




}
