/*
 * Backs the all-orders list and runs a one-second countdown on every order. A Timer thread
 * decrements each item's remaining time under a lock on the list, posts a code-1 MessageEvent
 * through EventBus when an item hits exactly zero, and then messages a Handler so
 * notifyDataSetChanged runs on the thread that created the adapter. cleaData and addAllData lock
 * the same list, so a tick never iterates while the activity replaces or extends it. cancelTimer
 * must be called when the owner is destroyed.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Order;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.AllOrdersListModel;
import com.jy.controller_yghg.Model.MessageEvent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AllOrderAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<AllOrdersListModel> listStr;
    private Timer timer;
    private TimerTask timerTask;

    public AllOrderAdapter(Context context, List<AllOrdersListModel> Orders) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        listStr = Orders;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The lock matches cleaData and addAllData; without it the for-each could throw
                // ConcurrentModificationException when the list changes mid-tick.
                synchronized (listStr) {
                for (AllOrdersListModel ordersListModel : listStr) {
                    // Each tick lowers every item's lastTime by 1; the equality test below fires
                    // once per item, on the tick where 1 becomes 0.
                    ordersListModel.setLastTime(ordersListModel.getLastTime() - 1);
                    //如果结束时，重新刷新里面的数据
                    if (ordersListModel.getLastTime() == 0) {
                        EventBus.getDefault().post(new MessageEvent<String>(1));
                    }
                }
                }
                // The timer runs on its own thread, so the redraw is handed to the Handler instead
                // of calling notifyDataSetChanged here.
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Built with the no-argument constructor, it delivers messages on the looper of the thread
     * constructing the adapter, here the UI thread of AllOrderActivity.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }

    };

    /**
     * Clears the shared list in place, so the list object the activity passed in changes too.
     */
    public void cleaData() {
        if (listStr != null)
            synchronized (listStr) {
                listStr.clear();
            }
        notifyDataSetChanged();
    }

    public void addAllData(List<AllOrdersListModel> listData) {
        if (listStr != null && listData != null)
            synchronized (listStr) {
                listStr.addAll(listData);
            }
        notifyDataSetChanged();
    }

    /** Stops the countdown when the screen that shows the list is destroyed. */
    public void cancelTimer() {
        timer.cancel();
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

        if (convertView == null) {
            holder = new Holder();
            //拿到view对象
            convertView = inflater.inflate(R.layout.item_all_order_list, null);
            holder.btnStatus = (TextView) convertView.findViewById(R.id.btnStatus);
            holder.commisText = (TextView) convertView.findViewById(R.id.commission_pay_id);
            holder.singlePayText = (TextView) convertView.findViewById(R.id.single_help_id);
            holder.tvState = (TextView) convertView.findViewById(R.id.coudown_time_id);
            holder.tvDatetime = (TextView) convertView.findViewById(R.id.tvDatetime);
            holder.item = (LinearLayout) convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Rows read the live item, so each redraw from the handler shows the newly decremented
        // countdown.
        final AllOrdersListModel ordersListModel = listStr.get(position);
        holder.commisText.setText("¥ " + ordersListModel.getServiceMoney());
        holder.singlePayText.setText("单笔帮付: ¥ " + ordersListModel.getMoney() + "(冻结中)");
        String difDescription = "";
        // Only state 0 prefixes the description with the countdown formatted by change.
        if (ordersListModel.getViewState() == 0)
            difDescription = change(ordersListModel.getLastTime()) + ordersListModel.getViewDescription();
        else
            difDescription = ordersListModel.getViewDescription();
        holder.tvState.setText(difDescription);
        holder.tvDatetime.setText(ordersListModel.getViewHandleTime());
        holder.btnStatus.setText(ordersListModel.getViewStateName());
        // States 0 and 1 show the status button and hide the timestamp; any other state shows the
        // timestamp instead.
        if (ordersListModel.getViewState() == 0 || ordersListModel.getViewState() == 1) {
            //如果进行中
            holder.tvDatetime.setVisibility(View.GONE);
            holder.btnStatus.setVisibility(View.VISIBLE);
        } else {
            //如果是其他状态
            holder.tvDatetime.setVisibility(View.VISIBLE);
            holder.btnStatus.setVisibility(View.GONE);
        }
        return convertView;
    }

    //处理时间
    public String change(long second) {
        // Splits seconds into hours, minutes (held in d) and seconds, each zero-padded to two
        // digits; e.g. 3725 gives temp 125, h 1, d 2, s 5, so "01:02:05", and 59 gives "00:00:59".
        long h = 0;
        long d = 0;
        long s = 0;
        long temp = second % 3600;
        if (second > 3600) {
            h = second / 3600;
            if (temp != 0) {
                if (temp > 60) {
                    d = temp / 60;
                    if (temp % 60 != 0) {
                        s = temp % 60;
                    }
                } else {
                    s = temp;
                }
            }
        } else {
            d = second / 60;
            if (second % 60 != 0) {
                s = second % 60;
            }
        }
        String hh = "";
        String dd = "";
        String ss = "";
        if (h < 10)
            hh = "0" + h;
        else
            hh = "" + h;
        if (d < 10)
            dd = "0" + d;
        else
            dd = "" + d;
        if (s < 10)
            ss = "0" + s;
        else
            ss = "" + s;
        return hh + ":" + dd + ":" + ss;
    }

    private class Holder {
        public TextView commisText;
        public TextView singlePayText;
        public TextView tvState;
        public TextView tvDatetime;
        public TextView btnStatus;
        public LinearLayout item;
    }
}
