/*
 * Row holder for incoming chat messages that finds the message text view once. getMessageTxt
 * returns that same view so the adapter can set the text on every bind.
 */
package com.quadaren.driver.android.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaren.driver.android.R;

public class IncommingChatMessageViewHolder extends RecyclerView.ViewHolder {
    private TextView messageTxt;

    public IncommingChatMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null if the row layout has no view with this id.
        messageTxt=itemView.findViewById(R.id.incoming_chat_txt);
    }

    public TextView getMessageTxt() {
        return messageTxt;
    }
}
