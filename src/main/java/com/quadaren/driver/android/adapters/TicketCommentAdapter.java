/*
 * Chat-style list adapter for ticket comments. It picks each row's layout from the message's
 * author field and fills the row with the message's plain body. The whole list is replaced through
 * setDataAndReload, which redraws.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.TicketComment;

import java.util.ArrayList;
import java.util.List;

public class TicketCommentAdapter extends BaseAdapter {

  private static final String TAG = "TicketCommAdapter";
  private Context mContext;
  public List<TicketComment> ticketCommentList= new ArrayList<>();
  public TextView txt_message;

  public TicketCommentAdapter(Context context) {
    mContext = context;
  }

  public void setDataAndReload(List<TicketComment> listTicketComments) {

    // Holds the given list by reference; it is not copied.
    this.ticketCommentList = listTicketComments;
    notifyDataSetChanged();
  }

  public int getCount() {
    return ticketCommentList.size();
  }

  public Object getItem(int arg0) {
    return ticketCommentList.get(arg0);
  }

  public long getItemId(int arg0) {
    return arg0;
  }

  public View getView(int position, View convertView, ViewGroup arg2) {
    TicketComment message = ticketCommentList.get(position);
    // Author 0 uses the chat message layout. Any other author value, such as 1, uses the
    // left-aligned layout.
    if (message.author == 0)
      convertView = View.inflate(mContext,R.layout.list_item_chat_message, null);
    else
      convertView = View.inflate(mContext,R.layout.list_item_chat_message_left, null);

    // Each row's view id equals its position in the list.
    convertView.setId(position);
    TextView txt_message = convertView.findViewById(R.id.txt_Message);

    txt_message.setText(message.getPlain_body());

    return convertView;
  }
}
