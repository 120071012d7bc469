package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.MessageInbox;
import com.quadaren.driver.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for inbox messages showing title, formatted creation date and a marker on unread
 * ones.
 */
public class InboxAdapter extends BaseAdapter {
	private static String TAG = "InboxAdapter";

	private Context mContext;
	public List<MessageInbox> messageInboxList = new ArrayList<MessageInbox>();

	public InboxAdapter(Context context) {
		this.mContext = context;
	}

	public void setDataAndReload(List<MessageInbox> data) {
		messageInboxList = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messageInboxList.size();
	}

	@Override
	public Object getItem(int position) {
		return messageInboxList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(mContext, R.layout.item_list_inbox, null);
		view.setId(position);
		TextView inboxTitle = (TextView) view.findViewById(R.id.item_messages_title);
		inboxTitle.setText(messageInboxList.get(position).getTitle());
		TextView inboxSubtitle = (TextView) view.findViewById(R.id.item_messages_subtitle);
		inboxSubtitle.setText(Utils.formatDateAsString(messageInboxList.get(position).getCreated_at()));
		ImageView inboxMarkNew = (ImageView) view.findViewById(R.id.item_messages_mark_new);
		// Read messages hide the marker and unread ones show it.
		if (messageInboxList.get(position).getReaded()) {
			inboxMarkNew.setVisibility(View.GONE);
			// Every bind writes the shared "NotificationNew" flag from this row's read state, so
			// the flag follows the row drawn most recently.
			Utils.setNewNotification("NotificationNew", false, mContext);
		} else {
			inboxMarkNew.setVisibility(View.VISIBLE);
			Utils.setNewNotification("NotificationNew", true, mContext);
		}

		return view;
	}

}
