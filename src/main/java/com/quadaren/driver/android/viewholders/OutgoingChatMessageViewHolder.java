/*
 * Row holder for outgoing chat messages that caches the outgoing_chat_txt view at construction.
 * getTxtMessage returns the cached view so the adapter can update the text on every bind.
 */
package com.quadaren.driver.android.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaren.driver.android.R;

public class OutgoingChatMessageViewHolder extends RecyclerView.ViewHolder {
    private TextView txtMessage;
    public OutgoingChatMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        // This returns null when the inflated layout lacks this id, and the getter would then
        // return null.
        txtMessage=itemView.findViewById(R.id.outgoing_chat_txt);
    }

    public TextView getTxtMessage() {
        return txtMessage;
    }
}
