/*
 * Builds the Wi-Fi alert view with a blinking Wi-Fi icon, and when its layout is clicked clears
 * the Wi-Fi activity state and removes the view from the window. CreateNotWifiView must run first,
 * because it stores the context and binds the click handler that uses it.
 */
package com.quadaren.driver.android.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;

public class NotWifiInflater {

    private Context context;
    private View dialogView;

    public View CreateNotWifiView(Context context){
        this.context=context;
        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dialogView = inflater.inflate(R.layout.not_wifi_alert, null);
        ButterKnife.bind(this,dialogView);
        dialogBuilder.setView(dialogView);
        ImageView iconWifi =dialogView.findViewById(R.id.icon_wifi);
        Animation animBlink = AnimationUtils.loadAnimation(context,
                R.anim.fade);
        iconWifi.startAnimation(animBlink);
        return dialogView;
    }

    @OnClick(R.id.wifiLayout)
    void onClickClose(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The key is the decimal text of the resource id number, not the text of the string
        // resource.
        Utils.setActivityState(String.valueOf(R.string.WifiActivity),false,this.context);
        // removeView expects this view to be attached to this window manager by whoever showed it.
        wm.removeView(this.dialogView);
    }
}
