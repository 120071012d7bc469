/*
 * Feeds chat messages to a RecyclerView with two row kinds, each with its own layout and view
 * holder. getItemViewType maps each message's sender to SENT or RECEIVED, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder tells the holders apart by class
 * to write the message text. setDataAndReload replaces the whole list and redraws every row.
 */
package com.quadaren.driver.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.ChatMessage;
import com.quadaren.driver.android.viewholders.IncommingChatMessageViewHolder;
import com.quadaren.driver.android.viewholders.OutgoingChatMessageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes passed from getItemViewType to onCreateViewHolder; these two are the only
     * ones ever produced.
     */
    public static final int RECEIVED = 0;
    public static final int SENT = 1;
    public List<ChatMessage> messageList = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        // Only RECEIVED and SENT reach here because getItemViewType returns nothing else; any
        // other code would leave the holder null.
        switch (viewType) {
            case RECEIVED:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_incoming_message, parent, false);
                viewHolder = new IncommingChatMessageViewHolder(view);
                break;
            case SENT:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_chat_outgoing, parent, false);
                viewHolder = new OutgoingChatMessageViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not an incoming one is treated as outgoing, which holds because
        // onCreateViewHolder builds only these two kinds.
        if (holder instanceof IncommingChatMessageViewHolder) {
            ((IncommingChatMessageViewHolder)holder).getMessageTxt().setText(messageList.get(position).message);
        } else {
            ((OutgoingChatMessageViewHolder)holder).getTxtMessage().setText(messageList.get(position).message);
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A sender of 0 is drawn with the outgoing layout; every other sender value uses the
        // incoming one.
        if (messageList.get(position).sender == 0) {
            return SENT;
        } else {
            return RECEIVED;
        }
    }

    /**
     * The caller's list is kept as is, not copied, and every row is rebound.
     */
    public void setDataAndReload(List<ChatMessage> messageList) {
        this.messageList = messageList;
        this.notifyDataSetChanged();
    }
}
