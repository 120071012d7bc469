/*
 * Shows one inbox message. onCreate reads a MessageInbox passed as the Parceler-wrapped extra
 * "messageInbox". showInboxDetail then asks InboxManager for that message. On success the returned
 * model replaces messageInbox, its title goes into the toolbar, and its HTML is loaded into the
 * WebView.
 */
package com.quadaren.driver.android.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.InboxManager;
import com.quadaren.driver.android.models.MessageInbox;
import com.quadaren.driver.android.models.Model;

import org.parceler.Parcels;

public class InboxDetailActivity extends DriverActivity {
    public final static String TAG = "InboxDetailActivity";

    private TextView toolbar_title;
    private ImageView toolbar_image;
    private ProgressBar inbox_detail_loader;
    private WebView inbox_detail_webview;

    private MessageInbox messageInbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "zz in onCreate InboxDetailActivity");
        setContentView(R.layout.activity_inbox_detail);

        toolbar_title = findViewById(R.id.toolbar_title);

        // Callers must supply this extra: the next line dereferences the result without a null
        // check.
        messageInbox = Parcels.unwrap(getIntent().getParcelableExtra("messageInbox"));
        Log.d(TAG, "zz messageInbox=" + messageInbox.getId());
        inbox_detail_webview = findViewById(R.id.inbox_detail_webview);

        // Actions
        toolbar_image = findViewById(R.id.toolbar_image);
        toolbar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showInboxDetail();
    }

    public void showInboxDetail() {
        Log.d(TAG, "zz in showInboxDetail");

        // The id-bearing object from the intent is passed in; the server copy replaces it only
        // when the call succeeds.
        InboxManager.getInstance().show(messageInbox, new ApiCallBack(InboxDetailActivity.this) {
            @Override
            public void onSuccess(Model model) {
                super.onSuccess(model);
                Log.d(TAG, "zz in onSuccess");
                // The cast assumes InboxManager returns a MessageInbox for show.
                messageInbox = (MessageInbox) model;
                toolbar_title.setText(messageInbox.getTitle());
                fillView();
            }

            @Override
            public void ensure() {

            }
        });
    }

    private void fillView() {
        // No base URL and no history URL. The HTML is loaded with an explicit UTF-8 content type
        // and encoding, so non-ASCII text renders correctly.
        inbox_detail_webview.loadDataWithBaseURL(null, messageInbox.getHtml_message(), "text/html; charset=utf-8", "UTF-8", null);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
