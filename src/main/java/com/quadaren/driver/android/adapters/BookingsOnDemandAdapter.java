/*
 * Shows on-demand booking requests in a list view, inflating a new row for each booking. Each row
 * gets the origin, last destination, distance with estimated time, tip, per-hour marker, payment
 * method and passenger rating. The list comes from setDataAndReload and is stored by reference.
 * Rows are never reused, so most views are set only in their shown case and otherwise keep the
 * layout defaults.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BookingsOnDemandAdapter extends BaseAdapter {

    private final static String TAG = "BookOnDemandAdapter";
    public List<Booking> bookingList = new ArrayList<Booking>();
    private Context mContext;
    /**
     * These fields are overwritten on each getView call, so they refer to the views of the last
     * row built and carry no per-row state between calls.
     */
    public TextView booking_address_origin;
    public TextView booking_address_destination;
    public TextView arrival_time;
    public TextView passenger_rating;
    public ImageView img_payment_method;
    public TextView txt_payment_method;
    public LinearLayout ll_tip;
    public LinearLayout ll_destination;
    public TextView txt_tip;
    public LinearLayout ll_per_hours;

    public BookingsOnDemandAdapter(Context c) {

        this.mContext = c;
    }

    public void setDataAndReload(List<Booking> pendingBookingList) {
        this.bookingList = pendingBookingList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bookingList.size();
    }

    @Override
    public Object getItem(int position) {
        return bookingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and each row is inflated fresh, which is why visibility below is
        // only ever switched on and never reset.
        View view = View.inflate(mContext, R.layout.item_list_booking, null);
        view.setId(position);

        booking_address_origin = (TextView) view.findViewById(R.id.booking_address_origin);
        booking_address_destination = (TextView) view.findViewById(R.id.booking_address_destination);
        arrival_time = (TextView) view.findViewById(R.id.arrival_time);
        passenger_rating = (TextView) view.findViewById(R.id.passenger_rating);
        img_payment_method = (ImageView) view.findViewById(R.id.img_payment_method);
        txt_payment_method = (TextView) view.findViewById(R.id.txt_payment_method);
        ll_tip = (LinearLayout) view.findViewById(R.id.ll_tip);
        ll_destination = (LinearLayout) view.findViewById(R.id.ll_destination);
        txt_tip = (TextView) view.findViewById(R.id.txt_tip);
        ll_per_hours = (LinearLayout) view.findViewById(R.id.ll_per_hours);

        Booking m = bookingList.get(position);
        Log.i(TAG, "zz m.getTip().cents=" + m.getTip());
        int imgPaymentMtd = 0;
        // Uses the same code mapping as the reserved list: 1 "Efectivo", 3 "Tarjeta", 2 "Vale". An
        // unknown code leaves both the icon and the label at their layout defaults.
        if (m.getPayment_method() == Integer.parseInt("1")) {
            imgPaymentMtd = R.drawable.booking_efectivo;
            txt_payment_method.setText("Efectivo");
        } else if (m.getPayment_method() == Integer.parseInt("3")) {
            imgPaymentMtd = R.drawable.booking_tc;
            txt_payment_method.setText("Tarjeta");
        } else if (m.getPayment_method() == Integer.parseInt("2")) {
            imgPaymentMtd = R.drawable.booking_vale;
            txt_payment_method.setText("Vale");
        } else {
            System.out.println("Should have a payment method associated.");
        }
        if (imgPaymentMtd != 0) Picasso.get().load(imgPaymentMtd).into(img_payment_method);
        booking_address_origin.setText(m.getAddress());

        // With more than one destination address, the last one is shown using its toString text;
        // with one or none, the destination row stays as laid out.
        if (m.getDestination_addresses().size() > 1) {
            ll_destination.setVisibility(View.VISIBLE);
            booking_address_destination.setText(m.getDestination_addresses().get(m.getDestination_addresses().size() - 1).toString());
        }

        // A null distance leaves arrival_time untouched and an empty one hides it. Otherwise it
        // reads, for example, "A 2 km - 5 min" when an estimated time is present, or "A 2 km" when
        // the estimated time is empty.
        if (m.getDistance() != null) {
            if (!m.getDistance().equals("")) {
                arrival_time.setVisibility(View.VISIBLE);
                if (!m.estimated_time.equals("")) {
                    arrival_time.setText("A " + m.getDistance() + " - " + m.estimated_time);
                } else {
                    arrival_time.setText("A " + m.getDistance());
                }
            } else {
                arrival_time.setVisibility(View.GONE);
            }
        }
        // The tip row appears only for a positive cent amount, which is divided by 100 and
        // formatted with its currency symbol.
        if (m.getTip().getCents() > 0) {
            ll_tip.setVisibility(View.VISIBLE);
            txt_tip.setText("Propina " + Utils.formatPrices(m.getTip().getSymbol(), (m.getTip().getCents() / 100)));
        }
        if (m.isHours()) {
            ll_per_hours.setVisibility(View.VISIBLE);
        }

        // The rating text is set only when the booking's rating string is non-null and non-empty.
        if (m.passenger_rating != null && !m.passenger_rating.isEmpty())
            passenger_rating.setText(String.valueOf(m.passenger_rating));

        return view;
    }
}
