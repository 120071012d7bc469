/*
 * Feeds a RecyclerView with on-demand bookings. Each row view is inflated from the booking item
 * layout and wrapped in a BookingOnDemandViewHolder, whose bindInfo fills it with the booking at
 * that position. Data arrives only through setDataAndReload, which replaces the contents of the
 * adapter's own list.
 */
package com.quadaren.driver.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.viewholders.BookingOnDemandViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookingOnDemandRecyclerViewAdapter extends RecyclerView.Adapter<BookingOnDemandViewHolder> {

    private static final String TAG = "BookOnDemandRecyclerViewAdapter";

    private List<Booking> bookingList = new ArrayList<>();
    ArrayList<Booking> scheduleList = new ArrayList<>();


    @NonNull
    @Override
    public BookingOnDemandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_list_booking_new, parent, false);
        ButterKnife.bind(this, view);
        BookingOnDemandViewHolder holder = new BookingOnDemandViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BookingOnDemandViewHolder holder, int position) {
        Booking bookingItem = bookingList.get(position);
        holder.bindInfo(bookingItem);
    }

    @Override
    public int getItemCount() {
        return bookingList.size();
    }

    public void setDataAndReload(List<Booking> bookings) {
        // Copies the entries into the adapter's own list instead of keeping the caller's, so later
        // changes to the caller's list are not seen; a null argument makes addAll throw.
        this.bookingList.clear();
        this.bookingList.addAll(bookings);
        notifyDataSetChanged();
    }
}
