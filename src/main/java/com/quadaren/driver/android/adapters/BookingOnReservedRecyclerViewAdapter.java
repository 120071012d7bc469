/*
 * Feeds a RecyclerView with reserved bookings. Each row is inflated from the shared booking item
 * layout and wrapped in a BookingReservedViewHolder, whose bindInfo fills it from the booking at
 * that position. The row count and contents come from the list last passed to setDataAndReload.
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
import com.quadaren.driver.android.viewholders.BookingReservedViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookingOnReservedRecyclerViewAdapter extends RecyclerView.Adapter<BookingReservedViewHolder> {

    private static final String TAG = "BookOnReservedRecyclerViewAdapter";
    private List<Booking> bookingList = new ArrayList<>();

    @NonNull
    @Override
    public BookingReservedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Uses the same row layout as the on-demand recycler adapter; only the holder type
        // differs.
        View view = layoutInflater.inflate(R.layout.item_list_booking_new, parent, false);
        ButterKnife.bind(this, view);
        BookingReservedViewHolder holder = new BookingReservedViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BookingReservedViewHolder holder, int position) {
        Booking bookingItem = bookingList.get(position);
        holder.bindInfo(bookingItem);
    }

    @Override
    public int getItemCount() {
        return bookingList.size();
    }

    public void setDataAndReload(List<Booking> bookings) {
        // Keeps a reference to the caller's list rather than copying it, so a null argument breaks
        // getItemCount. Later changes to that list show only after another notification.
        this.bookingList = bookings;
        notifyDataSetChanged();
    }
}
