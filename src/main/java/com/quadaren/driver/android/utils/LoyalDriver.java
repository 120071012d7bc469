/*
 * Builds a view that shows the next destination of a booking not yet arrived at, and removes that
 * view from the window when its close element is clicked. CreateView must run first: it stores the
 * context and binds the field and click handler, and the click handler uses that context to reach
 * the window manager.
 */
package com.quadaren.driver.android.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.Address;
import com.quadaren.driver.android.models.Booking;

import java.util.ArrayList;

public class LoyalDriver {
    @BindView(R.id.txt_address)
    TextView txt_address;

    private Context context;
    private Booking booking;
    private View dialogView;

    public LoyalDriver(Booking booking){
        this.booking=booking;
    }

    /**
     * Returns the first address whose arrived flag equals completedJourney, or a newly constructed
     * Address when none matches, so the caller never gets null.
     */
    private Address getNextAddress(ArrayList<Address> _address,boolean completedJourney){

        for(Address dest :_address){
            if(dest.getArrived()==completedJourney)
                return dest;
        }
        return new Address();
    }

    public View CreateView(Context context){
        this.context=context;
        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dialogView = inflater.inflate(R.layout.activity_loyal_driver, null);
        ButterKnife.bind(this,dialogView);

        // Passing false picks the first destination not yet arrived at; when every destination has
        // arrived, the text comes from a newly constructed Address.
        Address next_address=getNextAddress(booking._destination_addresses,false);
        this.txt_address.setText(next_address.getAddress());

        dialogBuilder.setView(dialogView);
        return dialogView;
    }

    @OnClick(R.id.loyalDriver)
    void onClickClose(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // removeView expects this view to be attached to this window manager by whoever showed it.
        wm.removeView(this.dialogView);
    }
}
