/*
 * Lists the driver's reserved bookings from the shared BookingListReserved singleton, which this
 * adapter observes so it can refresh when that list changes. For each row, getView reads the
 * booking at the mirrored index and fills the addresses, pickup date, payment method, hours flag
 * and passenger rating. It also colors the on-the-way button by minutes until pickup and wires the
 * on-the-way, detail and cancel buttons. On each update, later entries that share an id with an
 * earlier one are removed from the singleton before the list view redraws. The context must be a
 * DriverActivity, because the click handlers cast it.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.BookingDetailActivity;
import com.quadaren.driver.android.activities.DriverActivity;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.BookingListReserved;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.parceler.Parcels;

public class BookingReservedAdapter extends BaseAdapter implements Observer {
    private final static String TAG = "BookingReservedAdapter";
    private Context mContext;
    /**
     * The shared reserved-bookings list; the count and rows are read from it directly, so removals
     * made in update show in the next layout pass.
     */
    private BookingListReserved silo;
    /**
     * These view fields are overwritten on every getView call and point at the views of the most
     * recently built row. The click listeners instead capture each row's own booking.
     */
    public TextView booking_address_origin;
    public TextView booking_address_destination;
    public TextView reserved_booking_date;
    public TextView passenger_rating;
    public ImageView img_payment_method;
    public TextView txt_payment_method;
    public LinearLayout ll_destination;
    public LinearLayout ll_tip;
    public TextView txt_tip;
    public LinearLayout ll_per_hours;
    public Button reserved_on_the_way_btn;
    public Button reserved_detail_btn;
    public Button reserved_cancel_btn;

    public BookingReservedAdapter(Context c) {
        Log.d(TAG, "zz on BookingReservedAdapter");
        mContext = c;
        this.silo = BookingListReserved.getInstance();
        // After this registration, every notifyObservers call on the singleton invokes update on
        // this adapter.
        silo.addObserver(this);
    }

    @Override
    public int getCount() {
        return silo.size();
    }

    @Override
    public Object getItem(int i) {
        return silo.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        View view2 = view;
        // Reuses convertView when the list view offers one, which is why the branches below set
        // both the shown and the hidden state.
        if (view == null) {
            view2 = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_list_booking_reserved, null);
        }
        this.booking_address_origin = (TextView) view2.findViewById(R.id.booking_address_origin);
        this.booking_address_destination = (TextView) view2.findViewById(R.id.booking_address_destination);
        this.reserved_booking_date = (TextView) view2.findViewById(R.id.reserved_booking_date);
        this.passenger_rating = (TextView) view2.findViewById(R.id.passenger_rating);
        this.img_payment_method = (ImageView) view2.findViewById(R.id.img_payment_method);
        this.txt_payment_method = (TextView) view2.findViewById(R.id.txt_payment_method);
        this.ll_tip = (LinearLayout) view2.findViewById(R.id.ll_tip);
        this.ll_destination = (LinearLayout) view2.findViewById(R.id.ll_destination);
        this.txt_tip = (TextView) view2.findViewById(R.id.txt_tip);
        this.ll_per_hours = (LinearLayout) view2.findViewById(R.id.ll_per_hours);
        this.reserved_on_the_way_btn = (Button) view2.findViewById(R.id.reserved_on_the_way_btn);
        this.reserved_detail_btn = (Button) view2.findViewById(R.id.reserved_detail_btn);
        this.reserved_cancel_btn = (Button) view2.findViewById(R.id.reserved_cancel_btn);
        // Newest bookings are shown first
        final Booking m = this.silo.get((this.silo.size() - 1) - pos);
        // The mirrored index maps position 0 of four bookings to index 3, and position 3 to index
        // 0. A zero image id marks an unknown payment method, so the icon can be cleared below.
        int paymentMethodImg = 0;
        this.reserved_booking_date.setText(m.getText_date_pickup());

        // Code 1 shows "Efectivo", 3 shows "Tarjeta" and 2 shows "Vale", each with its icon; any
        // other code only prints to the console.
        if (m.getPayment_method() == Integer.parseInt("1")) {
            paymentMethodImg = R.drawable.booking_efectivo;
            this.txt_payment_method.setText("Efectivo");
            this.txt_payment_method.setTextColor(Color.BLACK);
        } else if (m.getPayment_method() == Integer.parseInt("3")) {
            paymentMethodImg = R.drawable.booking_tc;
            this.txt_payment_method.setText("Tarjeta");
            this.txt_payment_method.setTextColor(Color.BLACK);
        } else if (m.getPayment_method() == Integer.parseInt("2")) {
            paymentMethodImg = R.drawable.booking_vale;
            this.txt_payment_method.setText("Vale");
            this.txt_payment_method.setTextColor(Color.BLACK);
        } else
            System.out.println("Should have a payment method associated.");
        // Clearing the drawable for an unknown method keeps a reused row from showing the previous
        // booking's icon.
        if (paymentMethodImg != 0)
            Picasso.get().load(paymentMethodImg).into(this.img_payment_method);
        else
            this.img_payment_method.setImageDrawable(null);
        this.booking_address_origin.setText(m.getAddress());
        // The destination line appears only when the booking has more than one destination
        // address, and then shows the last one in the list.
        if (m.getDestination_addresses().size() > 1) {
            this.ll_destination.setVisibility(View.VISIBLE);
            this.booking_address_destination.setText(m.getDestination_addresses().get(m.getDestination_addresses().size() - 1).getAddress().toString());
            this.booking_address_destination.setTextColor(Color.BLACK);
        } else {
            this.ll_destination.setVisibility(View.GONE);
        }
        if (m.isHours()) {
            this.ll_per_hours.setVisibility(View.VISIBLE);
        } else {
            this.ll_per_hours.setVisibility(View.GONE);
        }
        // Rating is shown only when a passenger is attached.
        if (m.passenger != null)
            this.passenger_rating.setText(String.valueOf(m.passenger.rating));
        else
            this.passenger_rating.setText("");
        // The on-the-way button state depends on the minutes until pickup. At 5 or fewer,
        // including negative values, it is red and enabled; from 6 to 29 it is blue and enabled;
        // at exactly 30 it is grey but enabled; above 30 it is grey and disabled.
        long schedule = m.getMinutesUntilPickup();

        if (schedule <= 5) {
            this.reserved_on_the_way_btn.setBackgroundResource(R.drawable.red_button);
            this.reserved_on_the_way_btn.setEnabled(true);
            Log.i(TAG, "sh minutes=" + schedule + " red_button");
        } else if (schedule <= 5 || schedule >= 30l) {
            if (schedule > 30l) {
                this.reserved_on_the_way_btn.setBackgroundResource(R.drawable.grey_button);
                this.reserved_on_the_way_btn.setEnabled(false);
                Log.i(TAG, "sh minutes=" + schedule + " grey_button");
            } else {
                this.reserved_on_the_way_btn.setBackgroundResource(R.drawable.grey_button);
                this.reserved_on_the_way_btn.setEnabled(true);
                Log.i(TAG, "sh minutes=" + schedule + " grey_button");
            }
        } else {
            this.reserved_on_the_way_btn.setBackgroundResource(R.drawable.blue_button);
            this.reserved_on_the_way_btn.setEnabled(true);
            Log.i(TAG, "sh minutes=" + schedule + " blue_button");
        }

        // The button disables itself on tap so a second tap cannot send another on-the-way
        // request. It is enabled again only when the row is rebuilt in a state that enables it.
        this.reserved_on_the_way_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                // The callback is built on the hosting activity; the override only adds a log line
                // after the base success handling.
                BookingManager.getInstance().onTheWay(m, new ApiCallBack((DriverActivity) mContext) {
                    @Override
                    public void onSuccess(Model model) {
                        super.onSuccess(model);
                        Log.d(TAG, "DG booking on the way");
                    }
                });
                Log.d(TAG, "zz click on the way booking=" + m.getId());
            }
        });

        this.reserved_detail_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.d(TAG, "zz click on detail booking=" + m.getId());
                // The booking is wrapped with Parceler and stored under the "booking" key for the
                // detail screen.
                Intent intent = new Intent((DriverActivity) mContext, BookingDetailActivity.class);
                Bundle b = new Bundle();
                b.putParcelable("booking", Parcels.wrap(m));
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });

        this.reserved_cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(TAG, "zz click on cancel booking=" + m.getId());
                // Cancellation goes straight to BookingManager with the base callback, with no
                // confirmation step.
                BookingManager.getInstance().cancel(m, new ApiCallBack((DriverActivity) mContext));
            }
        });

        return view2;
    }

    /**
     * Walks the singleton in order and remembers each id it sees. A later entry with an id already
     * seen is removed, and y is stepped back so the entry that slides into its slot is still
     * checked. For ids A, B, A, C, index 2 is removed, y ends up at 2 again and C is then checked
     * there.
     */
    public void update(Observable obs, Object arg1) {
        Log.d(TAG, "zz smartadapter update");
        ArrayList<String> i_list = new ArrayList<>();
        boolean isDuplicated = false;
        for (int y = 0; y < BookingListReserved.getInstance().size(); y++) {
            isDuplicated = false;
            for (int k = 0; k < i_list.size(); k++) {
                if (i_list.get(k).equals(BookingListReserved.getInstance().get(y).getId())) {
                    isDuplicated = true;
                }
            }
            if (!isDuplicated) {
                i_list.add(BookingListReserved.getInstance().get(y).getId());
            } else {
                BookingListReserved.getInstance().remove(y);
                y--;
                Log.d(TAG, "zz is duplicated and don't printed");
            }

        }
        // Re-reads the singleton and notifies the list view, so rows are rebuilt from the list
        // without duplicates.
        this.silo = BookingListReserved.getInstance();
        notifyDataSetChanged();
    }
}
