/*
 * Shows past bookings in a list view, one freshly inflated row per booking. Each row gets a route
 * map image, the pickup address, the formatted pickup time, the final price and a payment-method
 * icon. Callers hand in a list through setDataAndReload, and the list view then reads the count
 * and each row from that same list.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BookingHistoryAdapter extends BaseAdapter {

    private static String TAG = "BookingAdapter";
    /**
     * Holds the list last passed to setDataAndReload by reference, not a copy, so later changes by
     * the caller reach the rows only after another reload notification.
     */
    public List<Booking> bookingList = new ArrayList<Booking>();
    private Context mContext;

    public BookingHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataAndReload(List<Booking> bookingList) {
        this.bookingList = bookingList;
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
        // A new row is inflated on every call and convertView is ignored, so any field left unset
        // below keeps the layout's default.
        View view = View.inflate(mContext, R.layout.item_list_booking_history, null);
        view.setId(position);


        ImageView img_route = (ImageView) view.findViewById(R.id.img_route);
        Picasso.get().load(bookingList.get(position).getStaticMapUrl()).into(img_route);

        TextView txt_origin_adress = (TextView) view.findViewById(R.id.txt_origin_adress);
        txt_origin_adress.setText(bookingList.get(position).address);

        TextView txt_service_time = (TextView) view.findViewById(R.id.txt_service_time);
        // The time is formatted only when the string is non-null and non-empty; otherwise the text
        // view keeps its layout text.
        if (bookingList.get(position).desired_pickup_time != null && !bookingList.get(position).desired_pickup_time.isEmpty()) {
            txt_service_time.setText(Utils.formatDateAsString(bookingList.get(position).desired_pickup_time));

        }

        TextView txt_price = (TextView) view.findViewById(R.id.txt_price);
        if (bookingList.get(position).getFinal_cost() != null && !bookingList.get(position).getFinal_cost().toString().isEmpty()) {
            // Cents are converted to currency units by dividing by 100, then passed with the
            // currency symbol to Utils.formatPrices.
            txt_price.setText(Utils.formatPrices(bookingList.get(position).getFinal_cost().getSymbol(),
                    (bookingList.get(position).getFinal_cost().getCents() / 100)));
        }


        ImageView img_payment_method = (ImageView) view.findViewById(R.id.img_payment_method);
        // Unknown payment methods fall back to the cash icon
        int imgPaymentMtd = R.drawable.booking_efectivo;
        // Codes are compared as plain ints: 1 picks the booking_efectivo icon, 3 booking_tc and 2
        // booking_vale. Any other code only prints a console message.
        if (bookingList.get(position).getPayment_method() == Integer.parseInt("1"))
            imgPaymentMtd = R.drawable.booking_efectivo;
        else if (bookingList.get(position).getPayment_method() == Integer.parseInt("3"))
            imgPaymentMtd = R.drawable.booking_tc;
        else if (bookingList.get(position).getPayment_method() == Integer.parseInt("2"))
            imgPaymentMtd = R.drawable.booking_vale;
        else
            System.out.println("Should have a payment method associated.");
        // Picasso also loads local drawable resources, so the icon goes through the same loader as
        // the map image.
        Picasso.get().load(imgPaymentMtd).into(img_payment_method);

        return view;
    }


}
