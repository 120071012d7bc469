/*
 * Shows a list of bookings under a toolbar that has a fixed title and an up arrow. onCreate
 * inflates the layout, sets up the toolbar, and gives a BookingReservedAvailableAdapter the
 * pendingBookingList before attaching the adapter to the list view. Up navigation finishes the
 * activity.
 */
package com.quadaren.driver.android.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.BookingReservedAvailableAdapter;
import com.quadaren.driver.android.models.Booking;

import java.util.ArrayList;
import java.util.List;

public class PendingBookingsActivity extends DriverActivity{

    private static String TAG = "PendingBookingsView";

    BookingReservedAvailableAdapter pending_bookings_adapter;
    /**
     * Starts empty; the adapter receives this list in onCreate.
     */
    private List<Booking> pendingBookingList = new ArrayList<Booking>();
    ListView pending_bookings_listview;

    Context mContext;

    PendingBookingsViewListener listener;

    Booking bookingTest;

    FrameLayout pgb_holder;

    /**
     * Callback that hands back this activity together with the chosen booking.
     */
    public interface PendingBookingsViewListener {

        public void didRequestBooking(PendingBookingsActivity BookingReservedFragment, Booking booking);

    }

    private BookingReservedAvailableAdapter bookingReservedAvailableAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "zz in onCreate InboxDetailActivity");

        setContentView(R.layout.view_pending_bookings);

        Toolbar toolbar = findViewById(R.id.signInToolbar);
        // getSupportActionBar is only non-null after setSupportActionBar, so the title and home
        // settings must follow this call.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Servicios No Agendados");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pending_bookings_listview = findViewById(R.id.pending_bookings_listview);
        pending_bookings_adapter = new BookingReservedAvailableAdapter(PendingBookingsActivity.this);
        // Data is set on the adapter before it is attached to the list view.
        pending_bookings_adapter.setDataAndReload(pendingBookingList);
        pending_bookings_listview.setAdapter(pending_bookings_adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
