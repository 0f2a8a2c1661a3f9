/*
 * Renders customer-service messages into rows of ChattingMessage's layout, and its nested
 * ViewHolder caches the four row views for both this adapter and ChatAdapter. Each bind picks the
 * sender label from Type and AdminName and shows either the text or the image, never both. Images
 * are loaded with Glide, and tapping one opens BigImageActivity with that message's image string.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.BigImageActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.bean.ChattingMessage;
import com.jm.zhibei.bottommenupage.bean.CustomerMessageData;

import java.util.List;

/**
 * The customer-service messages, newest first: the user's own (Type 0) and the service's
 * answers, each with its text or image; an image opens full screen.
 */
public class CustomerMessageAdapter extends RecyclerView.Adapter<CustomerMessageAdapter.ViewHolder> {

    private final Context context;
    private final List<CustomerMessageData> messages;

    public CustomerMessageAdapter(Context context, List<CustomerMessageData> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(ChattingMessage.getLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CustomerMessageData message = messages.get(position);
        // Type 0 labels the row as the user's own. Any other Type shows AdminName, or a fixed
        // service label when AdminName is null or empty, since TextUtils.isEmpty covers both.
        holder.tvName.setText(message.Type == 0 ? "我" : (TextUtils.isEmpty(message.AdminName) ? "客服" : message.AdminName));
        holder.tvTime.setText(message.Created);
        // Both branches set both views' visibility because holders are recycled. Otherwise a row
        // that last showed an image could keep its image view over a text message, or the reverse.
        if (TextUtils.isEmpty(message.Image)) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(message.Content);
            holder.imgContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.GONE);
            holder.imgContent.setVisibility(View.VISIBLE);
            Glide.with(context).load(message.Image).into(holder.imgContent);
            // Each bind installs a new listener, replacing the old one. message is final so the
            // anonymous class can capture it. Text rows keep an earlier listener on the hidden
            // image view, but a GONE view receives no taps.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, BigImageActivity.class)
                            .putExtra(BigImageActivity.EXTRA_IMAGE_URL, message.Image));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** A row of ChattingMessage's layout; ChatAdapter binds the chat room's messages to it too. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvContent;
        final TextView tvTime;
        final ImageView imgContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
            imgContent = itemView.findViewById(R.id.imgContent);
        }
    }
}
