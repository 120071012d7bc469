/*
 * Minimal RecyclerView row holder that keeps only the given item view and looks up no child views.
 */
package com.quadaren.driver.android.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    public ChatMessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
