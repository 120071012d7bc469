/*
 * Supplies chat message rows to a list view from a list it holds, picking one of two row layouts
 * by each message's sender value and writing the message body into the row's text view.
 * setDataAndReload swaps in the caller's list and asks the view to redraw, so getCount, getItem
 * and getView always read whichever list was set last.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

  private static final String TAG = "ChatMessageAdapter";
  private Context mContext;
  public TextView txt_message;
  public List<ChatMessage> chatMessageList;
  public ChatMessageAdapter(Context mContext){
    this.chatMessageList = new ArrayList<>();
    this.mContext = mContext;
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes to it appear after the
   * next redraw.
   */
  public void setDataAndReload(List<ChatMessage> chatMessages){
    this.chatMessageList = chatMessages;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return chatMessageList.size();
  }

  @Override
  public Object getItem(int position) {
    return chatMessageList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ChatMessage chatMessage = chatMessageList.get(position);
    View view;
    // Each call inflates a fresh row instead of reusing convertView: a sender of 0 gets the plain
    // layout and any other value the left-hand one.
    if(chatMessage.sender == 0){
      view = View.inflate(mContext, R.layout.list_item_chat_message, null);
    }else{
      view = View.inflate(mContext, R.layout.list_item_chat_message_left, null);
    }
    view.setId(position);
    ((TextView)(view.findViewById(R.id.txt_Message))).setText(chatMessage.getMessage());
    return view;
  }
}
