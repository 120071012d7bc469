/*
 * Lists the static, shared messageInboxList as notification rows, each showing a message title and
 * its HTML body rendered as styled text. onCreateView inflates the list layout and reveals a
 * no-info label when the list is empty. onViewCreated then installs an adapter that reads the same
 * list by position on every draw. The list should be filled before the fragment is shown, because
 * the shown code never tells the adapter about later changes.
 */
package com.quadaren.driver.android.fragments;

import android.app.ListFragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.MessageInbox;

import java.util.ArrayList;
import java.util.List;

public class NotificationListFragment extends ListFragment {

    /**
     * Static, so every instance of this fragment and any other class share one list.
     */
    public static List<MessageInbox> messageInboxList = new ArrayList<>();

    public NotificationListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sliding_fragment_layout, container, false);
        TextView txt_no_info = view.findViewById(R.id.txt_no_info);

        // The label is only ever made visible here, never hidden; a null list leaves it as the
        // layout defines it.
        if (messageInboxList != null && messageInboxList.size() <= 0)  txt_no_info.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        ListAdapter listAdapter = new MyListAdapter();
        setListAdapter(listAdapter);
    }

    private class MyListAdapter extends BaseAdapter {

        @Override
        public Object getItem(int pos) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * The row count is read from the live list each time the ListView asks.
         */
        @Override
        public int getCount() {
            return messageInboxList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused; Html.fromHtml
            // turns the stored markup into spans the TextView can display.
            View view = View.inflate(parent.getContext(), R.layout.item_notification_center, null);
            view.setId(position);
            messageInboxList.size();
            TextView inbox_detail_title = view.findViewById(R.id.toolbar_title);
            TextView inbox_detail_html_content = view.findViewById(R.id.inbox_detail_webview);
            inbox_detail_title.setText(messageInboxList.get(position).getTitle());
            inbox_detail_html_content.setText(Html.fromHtml(messageInboxList.get(position).getHtml_message()));

            return view;
        }

    }
}
