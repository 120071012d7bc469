/*
 * Lists reserved bookings the driver can still take, inflating a fresh row per booking with the
 * origin, pickup date, hours until pickup and passenger count. Tapping a row's button shows a
 * progress overlay and asks BookingManager to accept that booking. On success, a dialog reminds
 * the driver of the pickup address and closes itself once its progress bar fills. The context must
 * be a DriverActivity, since both the callback and the dialog builder cast it.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.DriverActivity;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Model;

import java.util.ArrayList;
import java.util.List;

public class BookingReservedAvailableAdapter extends BaseAdapter {


    private final static String TAG = "BookOnDemandAdapter";
    /**
     * Holds the list last passed to setDataAndReload by reference, not a copy.
     */
    public List<Booking> pendingBookingList = new ArrayList<Booking>();
    private Context mContext;

    public BookingReservedAvailableAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setDataAndReload(List<Booking> pendingBookingList) {
        this.pendingBookingList = pendingBookingList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pendingBookingList.size();
    }

    @Override
    public Object getItem(int position) {
        return pendingBookingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so each row gets its own overlay and its own
        // listener bound to its booking.
        final View view = View.inflate(mContext, R.layout.item_list_booking_reserved_available, null);

        final Booking m = pendingBookingList.get(position);
        TextView reserved_booking_origin_txt = (TextView) view.findViewById(R.id.reserved_booking_origin_txt);
        TextView reserved_booking_date_txt = (TextView) view.findViewById(R.id.reserved_booking_date_txt);
        TextView reserved_booking_hours_txt = (TextView) view.findViewById(R.id.reserved_booking_hours_txt);
        TextView reserved_booking_persons_txt = (TextView) view.findViewById(R.id.reserved_booking_persons_txt);
        Button reserved_booking_btn = (Button) view.findViewById(R.id.reserved_booking_btn);
        final FrameLayout pgb_holder = (FrameLayout) view.findViewById(R.id.pgb_holder);
        // The overlay starts hidden and is shown only while an accept request is in flight.
        pgb_holder.setVisibility(View.GONE);

        reserved_booking_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shown before the request goes out, so the driver sees progress until ensure
                // hides it again.
                pgb_holder.setVisibility(View.VISIBLE);

                BookingManager.getInstance().accept(m, new ApiCallBack((DriverActivity) mContext) {
                    @Override
                    public void onSuccess(Model model) {
                        super.onSuccess(model);

                        // The dialog address comes from the booking returned in the callback, not
                        // from the row's original booking.
                        Booking new_m = (Booking) model;
                        showNextDestination(new_m.address);
                        Log.d(TAG, "SERVICIO ACEPTADO");

                    }

                    @Override
                    public void ensure() {
                        super.ensure();
                        pgb_holder.setVisibility(View.GONE);
                    }
                });
            }
        });

        reserved_booking_origin_txt.setText(m.address);
        reserved_booking_date_txt.setText(m.getText_date_pickup());
        // Numbers are converted with String.valueOf, because setText with an int argument looks up
        // a string resource id instead.
        reserved_booking_hours_txt.setText(String.valueOf(m.getHoursUntilPickup()));
        reserved_booking_persons_txt.setText(String.valueOf(m.pax));

        view.setId(position);
        return view;
    }

    /**
     * Builds a dialog from the booking_next_stop layout with a fixed title, a prompt and the given
     * address in black text. It shows the dialog, then starts a thread that advances the progress
     * bar and finally cancels the dialog.
     */
    public void showNextDestination(String destinationAddress){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder((DriverActivity) mContext);
        LayoutInflater factory = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View next_destination_view = factory.inflate(R.layout.booking_next_stop, null);
        builder.setView(next_destination_view);
        final TextView txt_next_destination = (TextView) next_destination_view.findViewById(R.id.txt_next_destination);
        final TextView txt_description = (TextView) next_destination_view.findViewById(R.id.txt_description);
        TextView title_txt = (TextView) next_destination_view.findViewById(R.id.title_txt);
        title_txt.setText("SERVICIO RESERVADO");
        title_txt.setTextColor(Color.BLACK);
        txt_description.setText("Recuerda recoger al pasajero en:");
        txt_description.setTextColor(Color.BLACK);
        txt_next_destination.setText(destinationAddress);
        txt_next_destination.setTextColor(Color.BLACK);

        final ProgressBar pgb_next_destination = (ProgressBar) next_destination_view.findViewById(R.id.pgb_next_destination);
        // The bar's range of 0 to 100 lets the loop index below serve directly as the progress
        // value.
        pgb_next_destination.setMax(100);
        pgb_next_destination.setProgress(0);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Fills the progress bar over about five seconds, then closes the dialog
        Thread th1 = new Thread() {
            public void run() {
                try {
                    for (int i = 0; i < 100; i++) {

                        // An exception at any step is printed, reported to Crashlytics and ends
                        // the loop early; the finally block still cancels the dialog in that case.
                        try {
                            pgb_next_destination.setProgress(i);
                            Thread.sleep(50);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            break;
                        }
                    }
                } finally {
                    dialog.cancel();
                }
            }
        };
        th1.start();

    }

}
