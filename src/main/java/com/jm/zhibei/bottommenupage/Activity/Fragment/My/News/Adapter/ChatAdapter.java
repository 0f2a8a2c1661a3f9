/*
 * Binds a list of chat-room entries into rows of the same layout and holder type that
 * CustomerMessageAdapter uses, filling the name, text and time from each entry. The adapter keeps
 * the list it is given rather than a copy, so a caller that changes that list must notify the
 * adapter itself.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.WebSocket.ChatBean;
import com.jm.zhibei.bottommenupage.bean.ChattingMessage;

import java.util.List;

/**
 * The chat room's messages, newest first: who sent each, its text and when.
 */
public class ChatAdapter extends RecyclerView.Adapter<CustomerMessageAdapter.ViewHolder> {

    private final Context context;
    private final List<ChatBean.ContentBean> messages;

    public ChatAdapter(Context context, List<ChatBean.ContentBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public CustomerMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerMessageAdapter.ViewHolder(LayoutInflater.from(context).inflate(ChattingMessage.getLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(CustomerMessageAdapter.ViewHolder holder, int position) {
        // Rows here never carry an image: this adapter never touches the holder's image view, so
        // it keeps the visibility the layout inflates it with.
        ChatBean.ContentBean message = messages.get(position);
        holder.tvName.setText(message.getUserName());
        holder.tvContent.setText(message.getContent());
        holder.tvTime.setText(message.getCreated());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
