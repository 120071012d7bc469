/*
 * Shows the driver's reserved bookings in a vertical list. onCreate wires up the list and the
 * toolbar, then calls presentPendingBookings, which asks BookingManager for reserved available
 * bookings and pushes them into bodAdapter when the callback succeeds. The back key and the
 * toolbar image both go through checkOnBack, which lowers currentView and calls refreshView, or
 * closes the screen once currentView is 0. loadScheduledBookings is a separate request that fills
 * the shared BookingListReserved singleton rather than this screen's list.
 */
package com.quadaren.driver.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.BookingOnReservedRecyclerViewAdapter;
import com.quadaren.driver.android.fragments.CardPagerAdapter;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.BookingListReserved;

import java.util.ArrayList;
import java.util.List;

public class ListServiceBooking extends DriverActivity {


    /**
     * Created with the activity, so it already exists when onCreate attaches it to the list;
     * presentPendingBookings fills it later.
     */
    public BookingOnReservedRecyclerViewAdapter bodAdapter = new BookingOnReservedRecyclerViewAdapter();


    private RecyclerView bookingOnReserveRecycler;
    private LinearLayoutManager mLayoutManager;


    private TextView toolbar_title_service;
    private ImageView toolbar_image_behind;

    private Context context;

    private ScrollView profile_scrollview_service;

    private int currentView = 0;
    private int prevView = 0;
    Context mContext;
    Driver driver;

    Button button;

    /**
     * The bookings shown in the list; it grows with each successful presentPendingBookings
     * response.
     */
    public List<Booking> reservedBookings = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_list_service_booking);


        bookingOnReserveRecycler = findViewById(R.id.recycler_idle_reserved);
        bookingOnReserveRecycler.setAdapter(bodAdapter);
        bookingOnReserveRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        toolbar_title_service = (TextView) findViewById(R.id.toolbar_title_service);

        toolbar_image_behind = findViewById(R.id.toolbar_image_behind);

        ((ImageView) findViewById(R.id.toolbar_image_behind)).setOnClickListener(view ->
                startActivity(new Intent(view.getContext(), CardPagerAdapter.class)));

        // A view holds only one click listener, so this call replaces the one set just above, and
        // taps on the image run checkOnBack.
        toolbar_image_behind.setOnClickListener(view -> checkOnBack());


        presentPendingBookings();



    }

    /**
     * View 2 reached straight from view 0 returns to 0; otherwise back lowers the view by one. For
     * example, currentView 2 with prevView 0 gives 0, and currentView 2 with prevView 1 gives 1.
     */
    private void checkOnBack() {

        if (currentView > 0) {
            if (currentView == 2 && prevView == 0) {
                currentView = 0;
            } else {
                currentView--;
            }
            refreshView();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        checkOnBack();
    }

    /**
     * Only view 0 is restored here: its title is reset, prevView goes back to 0 and the scroll
     * view is shown.
     */
    private void refreshView() {

        if (currentView == 0) {
            toolbar_title_service.setText("Agendar Servicios");
            prevView = 0;
            profile_scrollview_service.setVisibility(View.VISIBLE);
        }
    }

    public void loadScheduledBookings() {

        BookingManager.getInstance().getReservedBookings(new ApiCallBack(getDriverActivity()) {
            @Override
            public void onSuccess(Model[] models) {


                // The singleton is emptied first, so it holds only this response.
                BookingListReserved.getInstance().clear();
                for (int i = 0; i < models.length; i++) {
                    Toast.makeText(ListServiceBooking.this.mContext, "Schedule booking", Toast.LENGTH_SHORT).show();
                    BookingListReserved.getInstance().add((Booking) models[i]);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

    public void presentPendingBookings() {
        BookingManager.getInstance().getReservedAvailableBookings(new ApiCallBack(this) {
            @Override
            public void onSuccess(Model[] models) {
                super.onSuccess(models);
                // Each model is cast to Booking, and the list is not cleared first, so a repeat
                // call appends to what is already held.
                for (Model model : models) {
                    Booking booking = (Booking) model;
                    reservedBookings.add(booking);
                }

                bodAdapter.setDataAndReload(reservedBookings);
                bodAdapter.notifyDataSetChanged();

            }
        });
    }
}
