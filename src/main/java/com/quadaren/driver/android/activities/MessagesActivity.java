/*
 * Loads the driver's inbox messages into a list and opens a detail screen when one is tapped.
 * onCreate shows a loading dialog, sets up the item-tap and toolbar-image handlers, then calls
 * showInbox. showInbox asks InboxManager for messages with an empty filter map, and its callback
 * appends each returned model to messageInboxList and gives that list to the adapter. The tap
 * handler reads the same messageInboxList, so a row position maps straight to an entry in it.
 */
package com.quadaren.driver.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.InboxAdapter;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.InboxManager;
import com.quadaren.driver.android.models.MessageInbox;
import com.quadaren.driver.android.models.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public class MessagesActivity extends DriverActivity  {

    private static String TAG = "MessagesActivity";
    Context mContext;

    private InboxAdapter inboxAdapter;
    private List<MessageInbox> messageInboxList;

    private ListView messages_list;
    private ImageView toolbar_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_messages);
        showLoadingDialog();

        messages_list = (ListView) findViewById(R.id.messages_list);
        toolbar_image = (ImageView) findViewById(R.id.toolbar_image);

        messages_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes messageInboxList directly, which only matches the row when
                // the adapter shows this same list in the same order.
                MessageInbox smartPoint = messageInboxList.get(position);
                Log.d(TAG, "zz smartPoint=" + smartPoint.getTitle());
                Intent intent = new Intent(mContext, InboxDetailActivity.class);
                Bundle bundle = new Bundle();
                // The message is wrapped with Parceler so it can travel in the Intent's extras
                // under the key "messageInbox".
                bundle.putParcelable(("messageInbox"), Parcels.wrap(smartPoint));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        View.OnClickListener menuOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        toolbar_image.setOnClickListener(menuOnClick);

        showInbox();

    }

    public void showInbox() {

        Log.d(TAG, "zz in showInbox");

        // A new adapter and an empty list are made on every call, so calling showInbox again
        // starts over instead of appending to the old results.
        inboxAdapter = new InboxAdapter(mContext);
        messageInboxList = new ArrayList<MessageInbox>();

        final ApiCallBack inboxApiCallBack = new ApiCallBack(this) {

            @Override
            public void onSuccess(Model[] models) {
                super.onSuccess(models);
                Log.d(TAG, "zz InboxManager onSuccess");

                for (Model model : models) {
                    // Each model is cast to MessageInbox, so a model of any other type throws
                    // ClassCastException here.
                    MessageInbox current = (MessageInbox) model;
                    Log.d(TAG, "zz current=" + current.getTitle());
                    messageInboxList.add(current);
                }

                // The adapter is attached only once data arrives, so the list view has no adapter
                // until the first successful response.
                messages_list.setAdapter(inboxAdapter);
                inboxAdapter.setDataAndReload(messageInboxList);
            }

            @Override
            public void ensure() {
                // Closes the loading dialog that onCreate opened before the request.
                hideLoadingDialog();
            }
        };

        HashMap<String, String> filters = new HashMap<>();

        InboxManager.getInstance().index(inboxApiCallBack, filters, null);

    }


    @Override
    public void onBackPressed() {
        finish();
    }

}
