package com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.WebSocket.ChatBean;
import com.jm.zhibei.bottommenupage.bean.ChattingMessage;

import java.util.List;

/**
 * The chat room's messages, newest first: who sent each, its text and when.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private final Context context;
    private final List<ChatBean.ContentBean> messages;

    public ChatAdapter(Context context, List<ChatBean.ContentBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(ChattingMessage.getLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatBean.ContentBean message = messages.get(position);
        holder.tvName.setText(message.getUserName());
        holder.tvContent.setText(message.getContent());
        holder.tvTime.setText(message.getCreated());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvContent;
        final TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
