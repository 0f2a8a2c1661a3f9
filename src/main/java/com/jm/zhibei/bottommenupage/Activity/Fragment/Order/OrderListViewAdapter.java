/*
 * Backs the order list with a list shared with the fragment, and counts each order's remaining
 * time down once per second. A Timer thread decrements every order's lastTime while holding a lock
 * on the list. When an order reaches zero it posts a MessageEvent with code 1 through EventBus,
 * then signals a Handler that redraws the rows on the handler's thread. getView shows orders in
 * view state 0 with a countdown formatted by change and a pay button, and other orders with a
 * description. The row buttons either start payment or open InputOrderNumberActivity for that
 * order.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.MessageEvent;
import com.jy.controller_yghg.Model.OrdersListModel;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class OrderListViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OrdersListModel> listStr;
    private SCodeInterface sCodeInterface;
    /**
     * One Timer per adapter. Its task runs on the timer's own background thread, not the UI
     * thread.
     */
    private Timer timer;
    private TimerTask timerTask;
    private Context mContext;

    public OrderListViewAdapter(Context context, List<OrdersListModel> Orders) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        listStr = Orders;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Locks the same list that cleaData and addAlldata lock, so the countdown never
                // iterates while rows are being cleared or appended.
                synchronized (listStr) {
                for (OrdersListModel ordersListModel : listStr) {
                    ordersListModel.setLastTime(ordersListModel.getLastTime() - 1);
                    // Only the tick that lands exactly on 0 triggers, and a value already at 0 or
                    // below keeps decreasing.
                    if (ordersListModel.getLastTime() == 0) {
                        EventBus.getDefault().post(new MessageEvent<>(1));
                    }
                }
                }
                // Views must not be touched from the timer thread, so the redraw is handed to the
                // handler. It is sent on every tick, even when no order reached zero.
                handler.sendEmptyMessage(1);
            }
        };
        // First tick after one second, then one tick every second.
        timer.schedule(timerTask,1000,1000);
    }

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the adapter.
     * Field initialisers run before the constructor body, so the handler exists before the first
     * tick.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };

    public void setSCodeInterface(SCodeInterface cb) {
        this.sCodeInterface = cb;
    }


    /**
     * Like addAlldata, it changes the list under the lock and then refreshes the views. A null
     * list is skipped, but the refresh still happens.
     */
    public void cleaData() {
        if (listStr != null) {
            synchronized (listStr) {
                listStr.clear();
            }
        }
        notifyDataSetChanged();
    }

    public void addAlldata(List<OrdersListModel> listData) {
        if (listStr != null && listData != null) {
            synchronized (listStr) {
                listStr.addAll(listData);
            }
        }
        notifyDataSetChanged();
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
        // Rows have no stable id, so the position is used as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;

        // A recycled row brings its holder in its tag. Only new rows inflate the layout and look
        // up their views.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_orderlv_layout, null);
            holder.btnPay=(TextView)convertView.findViewById(R.id.btnPay);
            holder.btnStatus=(TextView)convertView.findViewById(R.id.btnStatus);
            holder.commisText = (TextView) convertView.findViewById(R.id.commission_pay_id);
            holder.singlePayText = (TextView) convertView.findViewById(R.id.single_help_id);
            holder.time = (TextView) convertView.findViewById(R.id.coudown_time_id);
            holder.item = (LinearLayout) convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final OrdersListModel ordersListModel = listStr.get(position);

        holder.commisText.setText("¥ " + ordersListModel.getServiceMoney());
        holder.singlePayText.setText("单笔帮付: ¥ " + ordersListModel.getMoney() + "(冻结中)");

        //支付
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListViewAdapter.this.notifyDataSetChanged();
                AliPayStarter.start(mContext, ordersListModel.getTaskOrderId()+"", ordersListModel.getZhiPassword());
            }
        });
        //填写订单号
        holder.btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InputOrderNumberActivity.class);
                intent.putExtra(InputOrderNumberActivity.INTENT_STRING_ORDER_ID, ordersListModel.getTaskOrderId()+"");
                mContext.startActivity(intent);
            }
        });
        holder.btnStatus.setText(ordersListModel.getViewStateName());

        // View state 0 is the only state with a live countdown. In it the status button is enabled
        // and payment is offered. In any other state both are withdrawn and the server's
        // description is shown instead.
        if(ordersListModel.getViewState()==0){
            String mts = change(ordersListModel.getLastTime());
            holder.time.setText(mts + "秒未支付，将自动放弃订单");
            holder.btnStatus.setEnabled(true);
            holder.btnPay.setVisibility(View.VISIBLE);
        }else {
            holder.time.setText(ordersListModel.getViewDescription());
            holder.btnStatus.setEnabled(false);
            holder.btnPay.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Formats seconds as hh:mm:ss with zero-padded two-digit fields, though hours can grow past
     * two digits. Example: 3725 gives h=1, temp=125, d=2, s=5, which is "01:02:05". 125 takes the
     * else branch and gives "00:02:05".
     */
    public String change(long second) {
        long h = 0;
        long d = 0;
        long s = 0;
        long temp = second % 3600;
        if (second >= 3600) {
            h = second / 3600;
            if (temp != 0) {
                if (temp >= 60) {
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

        return (h < 10 ? "0" + h : h + "") + ":" + (d < 10 ? "0" + d : d + "") + ":" + (s < 10 ? "0" + s : s + "");
    }

    /**
     * Implemented by OrderFragment to show a QR code dialog for an image URI.
     */
    public  interface SCodeInterface {
        void showScanCodeDialog(String imgUri);
    }

    /**
     * Kept in each row's tag so that getView skips findViewById on reused rows.
     */
    private class Holder {
        public TextView commisText;
        public TextView time;
        public TextView singlePayText;
        public LinearLayout item;
        public TextView btnPay,btnStatus;
    }

}
