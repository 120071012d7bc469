/*
 * Builds three kinds of notification view: HTML content in a WebView, HTML content whose touch
 * opens an external link, and a booking schedule message with a title and an OK button. Each
 * builder takes its context from the ApiCallBackDelegate argument, inflates a layout, stores a
 * fresh AlertDialog.Builder holding the view in dialogBuilder and returns the view. Every close
 * action goes to the public delegate field, which must be set before the user closes a view.
 */
package com.quadaren.driver.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;

public class PushNotificationInflater {
    private AlertDialog.Builder  dialogBuilder = null;
    public double percentage = 0.8;
    /**
     * Separate from the ApiCallBackDelegate parameters, which only supply the context; this one
     * receives the close requests.
     */
    public PushNotificationInterface delegate;

    View pushNotification(String message,ApiCallBack.ApiCallBackDelegate delegate){
        Context context = delegate.getContext();
        this.dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.fcm_webview, null);
        WebView webView = (WebView)dialogView.findViewById(R.id.wv_push_notification);

        int display_height = context.getResources().getDisplayMetrics().heightPixels;

        // The HTML string is loaded directly as page content, with no base URL.
        webView.loadData(message,"text/html",null);
        webView.reload();

        LinearLayout.LayoutParams wvParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        webView.setLayoutParams(wvParam);

        ImageView closeBtn = (ImageView) dialogView.findViewById(R.id.btn_close_push);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the inflated view so the receiver knows which notification to close.
                closePushNotification(dialogView);
            }
        });
        this.dialogBuilder.setView(dialogView);
        return dialogView;
    }


    /**
     * Same layout and close button as pushNotification, plus a touch handler that opens url
     * outside the app.
     */
    View externalWebNotification(String message,String url, ApiCallBack.ApiCallBackDelegate delegate){
        Context context = delegate.getContext();
        this.dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.fcm_webview, null);
        WebView webView = (WebView)dialogView.findViewById(R.id.wv_push_notification);

        LinearLayout.LayoutParams wvParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        webView.loadData(message,"text/html",null);
        webView.reload();
        webView.setLayoutParams(wvParam);

        // any touch on the content opens the url externally and closes the notification
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // url is captured from the parameter, so every touch opens the link given when the
                // view was built.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Needed because the context may not be an Activity, and starting an activity from
                // a non-Activity context requires a new task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

                closePushNotification(dialogView);

                // The listener runs for each touch event of a gesture, not once per tap; returning
                // false lets the WebView still handle the event.
                return false;
            }
        });

        ImageView closeBtn = (ImageView) dialogView.findViewById(R.id.btn_close_push);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePushNotification(dialogView);
            }
        });
        this.dialogBuilder.setView(dialogView);

        return dialogView;
    }

    View bookingScheduleNotification(String message,String title,ApiCallBack.ApiCallBackDelegate delegate){
        Context context = delegate.getContext();
        this.dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Unlike the two WebView variants, this layout shows plain text views for the title and
        // the message.
        final View dialogView = inflater.inflate(R.layout.fcm_booking_schedule, null);
        this.dialogBuilder.setView(dialogView);

        final TextView bookingScheduleTitle =(TextView)dialogView.findViewById(R.id.txt_booking_schedule_title);
        final TextView bookingScheduleMessage =(TextView)dialogView.findViewById(R.id.txt_booking_schedule_message);
        Button bookingScheduleOkBtn = (Button) dialogView.findViewById(R.id.btn_booking_schedule_ok);

        bookingScheduleTitle.setText(title);
        bookingScheduleMessage.setText(message);
        bookingScheduleOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePushNotification(dialogView);
            }
        });

        return dialogView;
    }

    private void closePushNotification(View dialogView){
       delegate.closePushNotification(dialogView);
    }
}
