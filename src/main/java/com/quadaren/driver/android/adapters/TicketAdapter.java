/*
 * List adapter that shows one row per ticket: its subject, its creation date text and a
 * ticket-number label. Callers swap in the whole list through setDataAndReload, which redraws.
 * Each getView call inflates a new row and does not reuse convertView.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.Ticket;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter extends BaseAdapter {
  private static String TAG = TicketAdapter.class.getSimpleName();
  private Context mContext;
  public List<Ticket> ticketList = new ArrayList<>();

  public TicketAdapter(Context context) {
    mContext = context;
  }

  public void setDataAndReload(List<Ticket> listTickets) {

    // Keeps the caller's list object itself, so later changes to that list appear on the next
    // redraw.
    this.ticketList = listTickets;
    notifyDataSetChanged();
  }

  public int getCount() {
    return ticketList.size();
  }

  public Object getItem(int arg0) {
    return ticketList.get(arg0);
  }

  public long getItemId(int arg0) {
    return arg0;
  }

  public View getView(int position, View convertView, ViewGroup arg2) {
    convertView = View.inflate(mContext, R.layout.item_list_ticket, null);

    // Each row's view id is its position; for example, the third row gets id 2.
    convertView.setId(position);

    TextView txt_title = (TextView) convertView.findViewById(R.id.item_ticket_title);
    txt_title.setText(ticketList.get(position).getSubject());
    TextView txt_date = (TextView) convertView.findViewById(R.id.item_ticket_date);
    txt_date.setText(ticketList.get(position).getText_date_created_at());
    TextView txt_id = (TextView) convertView.findViewById(R.id.item_ticket_number);
    // The label is a fixed Spanish prefix followed by the ticket's id.
    txt_id.setText("Número de ticket " + ticketList.get(position).getId());

    return convertView;
  }
}
